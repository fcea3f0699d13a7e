/*
 * Checks the share screen. Showing it flashes white with a shutter sound, saves the screen as a
 * PNG in external storage and slides in a bar of four slots, each of which starts an activity.
 * install registers share targets with the package manager before Share.init. tapBar presses a
 * slot and returns the intent it started. show counts close callbacks in closed. Each test clears
 * Share.self and waits for the menu, then calls Share.init before show.
 */
package com.wellelia.pixelengine.Promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.PixelHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	private final Phone phone = new Phone();
	private int closed;

	@Before
	public void startTheGame() throws Exception
	{
		// The share screen is built once a process; each test has an activity of its own.
		Share.self = null;
		phone.execute("wait 3700");
	}

	/**
	 * Registers an activity of the given package as a handler of image/png ACTION_SEND intents, so
	 * a lookup for share targets lists it. The tests call it before Share.init.
	 */
	private void install(String app, String activity)
	{
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.name = activity;
		info.activityInfo.packageName = app;
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = app;
		Shadows.shadowOf(phone.getActivity().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), info);
	}

	/**
	 * Opens the share screen titled "Share with", which the last slot passes on to its chooser.
	 * Each close adds one to closed.
	 */
	private void show()
	{
		Share.show(new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				closed++;
			}
		}, "Share with");
	}

	/**
	 * Taps a place on the share bar, the bottom 120 pixels of the screen, and returns the activity
	 * it started.
	 */
	private Intent tapBar(int x) throws Exception
	{
		// The up is sent to the activity directly and the main looper idled 32 ms, so
		// getNextStartedActivity can read what the tap started. A null result means nothing was
		// started.
		phone.execute("down " + x + " 740");
		long now = SystemClock.uptimeMillis();
		MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 740, 0);
		phone.getActivity().dispatchTouchEvent(up);
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(32));
		return Shadows.shadowOf(phone.getActivity()).getNextStartedActivity();
	}

	@Test
	public void savesTheScreenFlashesAndSendsItToTheChosenApp() throws Exception
	{
		install("com.facebook.orca", "com.facebook.messenger.intents.ShareIntentHandler");
		install("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
		install("com.twitter.android", "com.twitter.composer.ComposerActivity");
		install("com.google.android.apps.plus", "com.google.android.apps.plus.phone.SignOnActivity");
		Share.init();
		show();

		// The menu turns white for a moment, with the shutter's sound, then the bar slides in.
		assertTrue(phone.execute("wait 340").contains("sound: shutter"));
		// The low byte of an ARGB pixel is blue. Above 0xD0 there means the menu is near white
		// mid-flash.
		assertTrue((PixelHelper.drawFrame().getPixel(240, 300) & 0xFF) > 0xD0);
		phone.execute("wait 700");

		File saved = new File(Environment.getExternalStorageDirectory(), "KidDoctorShare.png");
		Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(saved));
		// The saved image matches the 480 by 800 screen.
		assertEquals(480, bitmap.getWidth());
		assertEquals(800, bitmap.getHeight());
		// Slots are 120 pixels wide across 480, so their centres are at 60, 180, 300 and 420. Of
		// the two com.facebook packages installed, the first slot starts the composer handler.
		assertEquals(new ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler"),
				tapBar(60).getComponent());
		Intent twitter = tapBar(180);
		assertEquals("com.twitter.composer.ComposerActivity", twitter.getComponent().getClassName());
		assertEquals(saved, new File(((Uri)twitter.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
		assertEquals("com.google.android.apps.plus.phone.SignOnActivity", tapBar(300).getComponent().getClassName());
		Intent more = tapBar(420);
		// The fourth slot wraps the send in a chooser with the given title and no fixed component.
		assertEquals(Intent.ACTION_CHOOSER, more.getAction());
		assertEquals("Share with", more.getStringExtra(Intent.EXTRA_TITLE));
		assertNull(((Intent)more.getParcelableExtra(Intent.EXTRA_INTENT)).getComponent());
		// Starting an app does not close the bar, so no callback has run.
		assertEquals(0, closed);
	}

	@Test
	public void aMissingAppGivesTheToast() throws Exception
	{
		// checkActivities makes starting an activity that nothing handles fail, as on a phone
		// without the app. The first slot then starts nothing and shows a toast.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Share.init();
		show();
		phone.execute("wait 1000");

		assertNull(tapBar(60));
		assertEquals("Please install Facebook app to continue.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTouchOutsideTheBarOrTheBackKeySlidesItOutThenCallsBack() throws Exception
	{
		Share.init();
		show();
		phone.execute("wait 1000");

		// The bar slides out over time: the callback comes only after the 400 ms wait, and after
		// that its slots start nothing.
		phone.execute("tap 240 300");
		assertEquals(0, closed);
		phone.execute("wait 400");
		assertEquals(1, closed);
		assertFalse(Share.self.isActive());
		assertNull(tapBar(420));

		show();
		phone.execute("wait 1000");
		phone.execute("back");
		phone.execute("wait 400");
		assertEquals(2, closed);
		assertNull(tapBar(420));
	}

	@Test
	public void aScreenshotThatCannotBeSavedIsToldAndCallsBack() throws Exception
	{
		// A directory where the PNG should go makes the save fail. Instead of the flash and bar
		// there is a toast naming FileNotFoundException, and the callback runs within the wait.
		File blocked = new File(Environment.getExternalStorageDirectory(), "KidDoctorShare.png");
		blocked.mkdirs();
		Share.init();

		show();
		String seen = phone.execute("wait 1000");

		assertFalse(seen.contains("sound: shutter"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("FileNotFoundException"));
		assertEquals(1, closed);
		assertFalse(Share.self.isActive());
	}
}
