package com.wellelia.pixelengine.Graphics;

import android.graphics.BitmapFactory;

import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Utility;

import java.util.HashMap;

/**
 * Textures loaded from the app's drawables by name, each loaded once.
 */
public class PrimativeLibrary
{
	private final HashMap<String, PrimativeTexture> textures = new HashMap<String, PrimativeTexture>();

	public PrimativeImage allocateTexture(String name)
	{
		// Cached by name, so later calls return the same texture and share its bitmap.
		PrimativeTexture texture = textures.get(name);
		if (texture == null)
		{
			int id = Utility.getResId(name, "drawable");
			// An id of 0 is taken to mean there is no such drawable, so the missing name is
			// reported here rather than by a later failed decode.
			if (id == 0)
				throw new IllegalArgumentException("No drawable named " + name);
			texture = new PrimativeTexture(BitmapFactory.decodeResource(ObjectRegistry.context.getResources(), id));
			textures.put(name, texture);
		}
		return texture;
	}

	/**
	 * The size a GL texture would be given is not needed to draw on a Canvas; the image keeps its
	 * own size.
	 */
	public PrimativeImage allocateTexture(String name, int width, int height)
	{
		return allocateTexture(name);
	}
}
