/*
 * Static helpers for the game: integer settings in a private preferences file named after the
 * app's package, the saved sound switch, store pages, toasts and screenshots. All of them go
 * through ObjectRegistry's context, activity or systems, so its setup must have run first.
 */
package com.wellelia.pixelengine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.wellelia.pixelengine.Callbacks.GenericCallbackWithObj;

public class PixelHelper
{
	private static final String SOUND_KEY = "isSoundOn";

	private static SharedPreferences preferences()
	{
		return ObjectRegistry.context.getSharedPreferences(ObjectRegistry.context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static int getPrefInt(String key, int defaultValue)
	{
		return preferences().getInt(key, defaultValue);
	}

	public static void setPrefInt(String key, int value)
	{
		// commit writes the file before returning, so a value saved just before the app closes is
		// kept.
		preferences().edit().putInt(key, value).commit();
	}

	/**
	 * The saved sound setting, on when nothing is saved.
	 */
	public static boolean isSoundSaved()
	{
		return getPrefInt(SOUND_KEY, 1) == 1;
	}

	public static void toggleSound()
	{
		PixelEngineSettings.isSoundOn = !PixelEngineSettings.isSoundOn;
		// Stored as 1 or 0 to match isSoundSaved, which reads 0 as off.
		setPrefInt(SOUND_KEY, PixelEngineSettings.isSoundOn ? 1 : 0);
	}

	/**
	 * Opens the store page of an app: its package name, or on the Nook its numeric store id.
	 */
	public static void gotoMarket(String id)
	{
		Intent intent;
		// The Nook store takes its own action with the id as an extra; elsewhere a market details
		// URI carries the package name.
		if (PixelEngineSettings.Platform == PixelEngineSettings.PlatformType.nook)
		{
			intent = new Intent("com.bn.sdk.shop.details");
			intent.putExtra("product_details_ean", id);
		}
		else
		{
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
		}
		ObjectRegistry.gameActivity.startActivity(intent);
	}

	public static void toast(final String message)
	{
		// A toast must be shown from the UI thread, so the call is posted there.
		ObjectRegistry.gameActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(ObjectRegistry.context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Draws the current frame into a bitmap after this frame ends and hands it to the callback.
	 */
	public static void takeScreenshot(final GenericCallbackWithObj callback)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.doCallback(drawFrame());
			}
		});
	}

	public static Bitmap drawFrame()
	{
		// Sized to the view in pixels, with any fraction truncated.
		Bitmap bitmap = Bitmap.createBitmap((int)ObjectRegistry.contextParameters.viewWidth,
				(int)ObjectRegistry.contextParameters.viewHeight, Bitmap.Config.ARGB_8888);
		ObjectRegistry.renderSystem.draw(new Canvas(bitmap));
		return bitmap;
	}
}
