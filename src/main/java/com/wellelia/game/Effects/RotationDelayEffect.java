package com.wellelia.game.Effects;

import com.wellelia.pixelengine.Affects.Affect;
import com.wellelia.pixelengine.Effects.Effect;
import com.wellelia.pixelengine.Utility.TimeSystem;

/**
 * Waits mTimeToFinish ms (500 by default), then applies the stored rotation to the owner when it
 * deactivates.
 */
public class RotationDelayEffect extends Effect
{
	public float rotation;

	/** Total time counted */
	private long count = 0;

	private long prevTime = 0;
	
	public boolean removeOnDeactivate;

	public RotationDelayEffect()
	{
		reset();
		// A second effect of this type replaces the current one instead of stacking.
		onDuplicateType = Affect.Replace;

		removeOnDeactivate = false;
	}
	
	public void reset()
	{
		super.reset();

		mTimeToFinish = 500;
		removeOnDeactivate = false;
	}	

	public void setRotation(float rotation)
	{
		this.rotation = rotation;
	}

	/**
	 * Updates the delay time count.
	 */
	public void update()
	{
		if (count >= mTimeToFinish)
		{
			//we are done
			deactivate();
		}
		else
		{
			long currentTime = TimeSystem.getCurrentTimeMilli();
			long elapse = currentTime - prevTime;
			long diff = mTimeToFinish - count;
			prevTime = currentTime;

			// Each update advances at most 20 ms, so a long stall (say 300 ms) counts as 20 and
			// the delay stretches rather than jumping ahead.
			if (elapse > 20 && diff > 20)  //if more than 20 ms and diff still more than 20 then elapse of 20 ms
				elapse = 20;
			else if (elapse > diff)  // if elapsed is more than diff then return time diff
				elapse = diff;
			else if (diff < 0)  // if time diff is negative then no elapse
				elapse = 0;

			count += elapse;
		}
	}

	/**
	 * 
	 * @param time time in milliseconds
	 */
	public void setTimeToFinish(long time)
	{
		mTimeToFinish = time;
	}

	/**
	 * this will set the owner's rotation to the stored value and set the state to inactive.
	 */
	public void deactivate()
	{
		// Rotation is applied before recycling, since recycle may clear the owner.
		mOwner.rotation = rotation;
		if (removeOnDeactivate)
			mOwner.recycle();
		super.deactivate();
	}

	/**
	 * this effect will reset the count and set active to true.
	 */
	public void activate()
	{
		mIsActive = true;
		count = 0;
		// Resets the time base so time spent inactive is not counted on the first update.
		prevTime = TimeSystem.getCurrentTimeMilli();
	}
}
