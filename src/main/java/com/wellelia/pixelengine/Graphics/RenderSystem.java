package com.wellelia.pixelengine.Graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.ObjectRegistry;

import java.util.ArrayList;

/**
 * Draws the objects scheduled this frame on a Canvas, in the order they were scheduled: each image
 * through its world transform, tinted by its colour and drawn at its opacity times its parents'.
 */
public class RenderSystem
{
	private final ArrayList<DrawableObject> scheduled = new ArrayList<DrawableObject>();
	private final Matrix matrix = new Matrix();
	private final RectF rect = new RectF();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

	public void clear()
	{
		scheduled.clear();
	}

	public void schedule(DrawableObject object)
	{
		// Objects without an image are never queued, so draw reads getImage() without a null
		// check.
		if (object.getImage() != null)
			scheduled.add(object);
	}

	public void draw(Canvas canvas)
	{
		// Cleared to black first, because schedule order alone decides what lies on top.
		canvas.drawColor(Color.BLACK);
		for (DrawableObject object : scheduled)
		{
			float alpha = object.getWorldAlpha();
			// Fully faded objects are skipped; an alpha above 1 is capped when it is set on the
			// paint.
			if (alpha <= 0)
				continue;
			object.getWorldMatrix(matrix);
			// The object's world matrix comes first and then the camera's, so the object is placed
			// in world units before being mapped to pixels.
			matrix.postConcat(ObjectRegistry.camera.worldToScreen);
			PrimativeImage image = object.getImage().primative;
			float[] rgb = object.color.color;
			// Color.rgb makes an opaque colour, so opacity is applied separately on the paint; (1,
			// 0.5, 0) gives rgb(255, 127, 0).
			int tint = Color.rgb((int)(rgb[0] * 255), (int)(rgb[1] * 255), (int)(rgb[2] * 255));
			// The image is centred on the object's origin: a 64 by 32 image spans -32 to 32 by -16
			// to 16.
			rect.set(-image.getWidth() / 2, -image.getHeight() / 2, image.getWidth() / 2, image.getHeight() / 2);

			canvas.save();
			canvas.concat(matrix);
			// World space has y up, bitmaps have y down.
			canvas.scale(1, -1);
			Bitmap bitmap = image.getBitmap();
			if (bitmap == null)
			{
				// The filter is cleared because the paint is shared with the bitmaps drawn before
				// this one.
				paint.setColorFilter(null);
				paint.setColor(tint);
				paint.setAlpha((int)(Math.min(1, alpha) * 255));
				canvas.drawRect(rect, paint);
			}
			else
			{
				paint.setColor(Color.WHITE);
				paint.setAlpha((int)(Math.min(1, alpha) * 255));
				// LightingColorFilter multiplies each channel by the tint, so a white tint leaves
				// the bitmap unchanged.
				paint.setColorFilter(new LightingColorFilter(tint, 0));
				canvas.drawBitmap(bitmap, null, rect, paint);
			}
			// Undoes the concat and the flip before the next object is drawn.
			canvas.restore();
		}
	}
}
