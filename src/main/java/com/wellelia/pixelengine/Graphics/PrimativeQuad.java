package com.wellelia.pixelengine.Graphics;

import android.graphics.Bitmap;

/**
 * A quad showing a texture, or, without one, a plain unit quad in the object's colour.
 */
public class PrimativeQuad extends PrimativeImage
{
	private final PrimativeTexture texture;

	public PrimativeQuad(PrimativeTexture texture)
	{
		this.texture = texture;
	}

	@Override
	public float getWidth()
	{
		// Without a texture the quad is 1 by 1, so the object's scale alone sets its size.
		return texture == null ? 1 : texture.getWidth();
	}

	@Override
	public float getHeight()
	{
		return texture == null ? 1 : texture.getHeight();
	}

	@Override
	public Bitmap getBitmap()
	{
		return texture == null ? null : texture.getBitmap();
	}
}
