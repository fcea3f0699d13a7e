package com.wellelia.pixelengine.Sound;

/**
 * A sound loaded into the sound pool.
 */
public class Sound
{
	/**
	 * The id that SoundPool.load returned; SoundSystem.play passes it back to the same pool.
	 */
	final int soundID;

	Sound(int soundID)
	{
		this.soundID = soundID;
	}
}
