package com.wellelia.pixelengine.Graphics;

/**
 * What an object shows: a texture, quad or text with its size in game units.
 */
public class DrawableImage
{
	/**
	 * Several images can share one primative, since the library loads each texture only once.
	 */
	public final PrimativeImage primative;

	public DrawableImage(PrimativeImage primative)
	{
		this.primative = primative;
	}

	public float getWidth()
	{
		return primative.getWidth();
	}

	public float getHeight()
	{
		return primative.getHeight();
	}
}
