package com.wellelia.pixelengine.Utility;

/**
 * Counts frame time only when update is called, until the target time is reached.
 */
public class Timer
{
	private long targetTime;
	private long count;

	public Timer(long targetTime)
	{
		this.targetTime = targetTime;
	}

	public void update()
	{
		// Only frames in which update is called count. The count is not capped at the target.
		count += TimeSystem.ElapsedTime;
	}

	public boolean isTimeUp()
	{
		return count >= targetTime;
	}

	public void reset()
	{
		count = 0;
	}

	public void set(long targetTime)
	{
		// Changing the target keeps the time already counted.
		this.targetTime = targetTime;
	}

	public long getTargetTime()
	{
		return targetTime;
	}
}
