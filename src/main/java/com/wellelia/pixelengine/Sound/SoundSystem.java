package com.wellelia.pixelengine.Sound;

import android.media.SoundPool;

import com.wellelia.pixelengine.PixelEngineSettings;

public class SoundSystem
{
	public final SoundPool pool;

	public SoundSystem(SoundPool pool)
	{
		this.pool = pool;
	}

	/**
	 * Plays the sound unless sound is switched off; returns the stream id, 0 when nothing plays.
	 */
	public int play(Sound sound, boolean loop, float volume, float rate)
	{
		// A null sound is ignored rather than thrown on, so buttons without a sound need no check
		// here.
		if (!PixelEngineSettings.isSoundOn || sound == null)
			return 0;
		// Left and right get the same volume, with priority 1. A loop of -1 repeats until stopped,
		// and 0 plays once.
		return pool.play(sound.soundID, volume, volume, 1, loop ? -1 : 0, rate);
	}
}
