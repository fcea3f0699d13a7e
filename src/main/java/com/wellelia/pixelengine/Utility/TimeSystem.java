package com.wellelia.pixelengine.Utility;

/**
 * Frame clock: the engine calls tick once at the start of every frame with the uptime in
 * milliseconds.
 */
public class TimeSystem
{
	/** Milliseconds of the last frame. */
	public static long ElapsedTime;

	private static long currentTime = -1;

	public static void tick(long uptimeMillis)
	{
		ElapsedTime = currentTime < 0 ? 0 : uptimeMillis - currentTime;
		currentTime = uptimeMillis;
	}

	public static long getCurrentTimeMilli()
	{
		return currentTime;
	}
}
