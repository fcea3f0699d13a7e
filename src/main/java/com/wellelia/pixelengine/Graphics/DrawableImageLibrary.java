/*
 * Makes a new DrawableImage on every call: around a texture named from the app's drawables, around
 * a given primitive, or around a quad over a named texture, with the named texture shared since
 * the primitive library loads each name once.
 */
package com.wellelia.pixelengine.Graphics;

import com.wellelia.pixelengine.ObjectRegistry;

public class DrawableImageLibrary
{
	public DrawableImage getNewImage(String name)
	{
		return new DrawableImage(ObjectRegistry.libraryPrimative.allocateTexture(name));
	}

	public DrawableImage getNewImage(PrimativeImage image)
	{
		return new DrawableImage(image);
	}

	public DrawableImage getNewImageWithQuad(String name)
	{
		return new DrawableImage(new PrimativeQuad((PrimativeTexture)ObjectRegistry.libraryPrimative.allocateTexture(name)));
	}

	public DrawableImage getRecyclableImage(PrimativeQuad quad)
	{
		return new DrawableImage(quad);
	}
}
