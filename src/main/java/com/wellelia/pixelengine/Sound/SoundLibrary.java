/*
 * Loads raw resources into the given SoundPool through the given Context and wraps each sound id
 * the pool returns in a Sound handle.
 */
package com.wellelia.pixelengine.Sound;

import android.content.Context;
import android.media.SoundPool;

public class SoundLibrary
{
	private final Context context;
	private final SoundPool pool;

	public SoundLibrary(Context context, SoundPool pool)
	{
		this.context = context;
		this.pool = pool;
	}

	/**
	 * Loads a raw resource.
	 */
	public Sound getSound(int resourceID)
	{
		return new Sound(pool.load(context, resourceID, 1));
	}
}
