/*
 * Holds the game's sounds as static handles, filled by preload from raw resources through the
 * registry's sound library and played through the registry's sound system. Each field stays null
 * until preload has run, so preload must come before any play. Preload is package-private, so only
 * code in this package can load the sounds.
 */
package com.wellelia.game;

import com.wellelia.kiddoctor.R;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Sound.Sound;
import com.wellelia.pixelengine.Sound.SoundLibrary;

/**
 * The game's sounds, loaded by preload.
 */
public class MySound
{
	public static Sound beep;
	public static Sound doorOpen;
	public static Sound droplet;
	public static Sound heartBeat;
	public static Sound icePack;
	public static Sound ouch;
	public static Sound pan;
	public static Sound pluck;
	public static Sound rub;
	public static Sound shock;
	public static Sound spray;
	public static Sound strap;
	public static Sound swallow;
	public static Sound whistle;
	public static Sound whoosh;
	public static Sound whoosh2;
	public static Sound[] finish;
	public static Sound[] random;

	static void preload()
	{
		// The registry's sound library must exist before this runs.
		SoundLibrary library = ObjectRegistry.soundLibrary;
		beep = library.getSound(R.raw.beep);
		doorOpen = library.getSound(R.raw.dooropen);
		droplet = library.getSound(R.raw.droplet);
		heartBeat = library.getSound(R.raw.heartbeat);
		icePack = library.getSound(R.raw.icepack);
		ouch = library.getSound(R.raw.ouch);
		pan = library.getSound(R.raw.pan);
		pluck = library.getSound(R.raw.pluck);
		rub = library.getSound(R.raw.rub);
		shock = library.getSound(R.raw.shock);
		spray = library.getSound(R.raw.spray);
		strap = library.getSound(R.raw.strap);
		swallow = library.getSound(R.raw.swallow);
		whistle = library.getSound(R.raw.whistle);
		whoosh = library.getSound(R.raw.whoosh);
		whoosh2 = library.getSound(R.raw.whoosh2);
		// The finish and random sets each hold three sounds, so valid indexes are 0 to 2.
		finish = new Sound[] { library.getSound(R.raw.finish1), library.getSound(R.raw.finish2), library.getSound(R.raw.finish3) };
		random = new Sound[] { library.getSound(R.raw.random1), library.getSound(R.raw.random2), library.getSound(R.raw.random3) };
	}

	public static void play(Sound sound)
	{
		// Every sound goes through this one call with the same fixed arguments.
		ObjectRegistry.soundSystem.play(sound, false, 1, 1);
	}
}
