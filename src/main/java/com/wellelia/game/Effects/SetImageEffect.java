package com.wellelia.game.Effects;

import com.wellelia.pixelengine.Affects.Affect;
import com.wellelia.pixelengine.Effects.Effect;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Utility.TimeSystem;

/**
 * Waits mTimeToFinish ms (500 by default), then puts the stored image on the owner when it
 * deactivates.
 */
public class SetImageEffect extends Effect
{
	private DrawableImage toSet;

	/** Total time counted */
	private long count = 0;

	private long prevTime = 0;

	public boolean removeOnDeactivate;

	public SetImageEffect()
	{
		reset();
		onDuplicateType = Affect.Replace;

		removeOnDeactivate = false;
	}
	
	public void reset()
	{
		super.reset();

		mTimeToFinish = 500;
		removeOnDeactivate = false;
	}	

	public void setDrawableImage(DrawableImage image)
	{
		toSet = image;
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

			// Steps are capped at 20 ms; with 500 ms to go and a 100 ms frame gap, count grows by
			// 20, not 100.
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
	 * this will set the owner's image to the stored one and set the state to inactive.
	 */
	public void deactivate()
	{
		// The image is set even if toSet was never given; removal happens only after it is
		// applied.
		mOwner.setImage(toSet);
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
		// The clock restarts here so the gap before activation does not count toward the delay.
		prevTime = TimeSystem.getCurrentTimeMilli();
	}
}
