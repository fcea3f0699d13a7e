package com.wellelia.pixelengine.Utility;

/**
 * Frame clock: the engine starts it, then calls tick once at the start of every frame with the
 * uptime in milliseconds.
 */
public class TimeSystem
{
	/** Milliseconds of the last frame. */
	public static long ElapsedTime;

	private static long currentTime;

	public static void start(long uptimeMillis)
	{
		// Zero elapsed time on the first frame, and later ticks measure from this uptime.
		ElapsedTime = 0;
		currentTime = uptimeMillis;
	}

	public static void tick(long uptimeMillis)
	{
		// A tick at 1016 after 1000 gives 16. Without start, the first tick measures from 0 and
		// gets the whole uptime.
		ElapsedTime = uptimeMillis - currentTime;
		currentTime = uptimeMillis;
	}

	public static long getCurrentTimeMilli()
	{
		return currentTime;
	}
}
