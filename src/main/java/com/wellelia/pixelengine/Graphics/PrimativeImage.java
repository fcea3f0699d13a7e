package com.wellelia.pixelengine.Graphics;

import android.graphics.Bitmap;

/**
 * Something a DrawableImage can draw: a texture, a quad or a text. A null bitmap draws a plain
 * quad in the object's colour.
 */
public abstract class PrimativeImage
{
	/**
	 * Sizes are in game units before the object's scale; the render system centres the image on
	 * the object.
	 */
	public abstract float getWidth();

	public abstract float getHeight();

	public abstract Bitmap getBitmap();
}
