package com.wellelia.pixelengine.Effects;

import com.wellelia.pixelengine.Affects.Affect;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.TimeSystem;

/**
 * A change applied to its owner over time. After its wait time the owner activates it once, then
 * updates it every frame while it is active; deactivate ends it, calls the callback and lets the
 * owner drop it.
 */
public abstract class Effect
{
	protected DrawableObject mOwner;
	protected boolean mIsActive;
	/**
	 * Default duration is 500 ms.
	 */
	protected long mTimeToFinish = 500;
	protected Affect onDuplicateType;

	private long waitTime;
	private boolean isStarted;
	private long count;
	private GenericCallback callback;

	/**
	 * Back to the defaults, so a pooled effect can be used again.
	 */
	public void reset()
	{
		mOwner = null;
		mIsActive = false;
		mTimeToFinish = 500;
		onDuplicateType = null;
		waitTime = 0;
		isStarted = false;
		callback = null;
	}

	/**
	 * Called once when the effect finishes; a new callback replaces the old one.
	 */
	public void setCallback(GenericCallback callback)
	{
		this.callback = callback;
	}

	public void setWaitTime(long time)
	{
		waitTime = time;
	}

	public void setTimeToFinish(long time)
	{
		mTimeToFinish = time;
	}

	public void activate()
	{
		mIsActive = true;
		count = 0;
	}

	public abstract void update();

	public void deactivate()
	{
		mIsActive = false;
		// Cleared before the call, so the callback fires at most once, even if it re-enters
		// deactivate.
		GenericCallback done = callback;
		callback = null;
		if (done != null)
			done.doCallback();
	}

	/**
	 * Adds this frame's time and returns how far the effect is, from 0 to 1.
	 */
	protected float progress()
	{
		count += TimeSystem.ElapsedTime;
		// Zero or negative time finishes at once. Example: 250 ms of 500 gives 0.5.
		return mTimeToFinish <= 0 ? 1 : Math.min(1, count / (float)mTimeToFinish);
	}

	/**
	 * Time counted since activation.
	 */
	protected long elapsed()
	{
		return count;
	}

	public Affect getDuplicateType()
	{
		return onDuplicateType;
	}

	public DrawableObject getOwner()
	{
		return mOwner;
	}

	public void attach(DrawableObject owner)
	{
		mOwner = owner;
	}

	/**
	 * Runs one frame of the effect; true once it has finished.
	 */
	public boolean step()
	{
		if (!isStarted)
		{
			// The wait counts down by frame time. Any overshoot is not added to the effect's own
			// time.
			waitTime -= TimeSystem.ElapsedTime;
			if (waitTime > 0)
				return false;
			isStarted = true;
			// Activation reads the owner's state at this moment, which subclasses record as their
			// start.
			activate();
		}
		if (mIsActive)
			update();
		return !mIsActive;
	}

	/**
	 * The owner let the effect go; a pooled effect returns to the pool.
	 */
	public void detach()
	{
		// The guard makes a second detach do nothing, so the effect is released to the pool once.
		if (mOwner != null)
		{
			mOwner = null;
			ObjectRegistry.superPool.release(this);
		}
	}
}
