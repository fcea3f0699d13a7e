package com.wellelia.pixelengine.Graphics;

import android.graphics.Bitmap;

/**
 * An image loaded from the app's drawables, sized in pixels.
 */
public class PrimativeTexture extends PrimativeImage
{
	private final Bitmap bitmap;

	public PrimativeTexture(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	@Override
	public float getWidth()
	{
		// Sizes in pixels are used as game units, so a texture draws at one unit per pixel before
		// the object's scale and the camera.
		return bitmap.getWidth();
	}

	@Override
	public float getHeight()
	{
		return bitmap.getHeight();
	}

	@Override
	public Bitmap getBitmap()
	{
		return bitmap;
	}
}
