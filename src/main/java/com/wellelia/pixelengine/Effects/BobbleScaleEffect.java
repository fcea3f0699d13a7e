package com.wellelia.pixelengine.Effects;

/**
 * Scales the owner by the scale factor and back over the time to finish; the scale it had is put
 * back when the effect is dropped.
 */
public class BobbleScaleEffect extends Effect
{
	protected boolean repeat;
	private float scaleFactor = 1;
	private float baseX, baseY;

	public void setScaleFactor(float factor)
	{
		scaleFactor = factor;
	}

	@Override
	public void activate()
	{
		super.activate();
		// The base is read at activation, after any wait, not when the effect is added.
		baseX = mOwner.imageScale.baseX;
		baseY = mOwner.imageScale.baseY;
	}

	@Override
	public void update()
	{
		progress();
		long time = elapsed();
		boolean done = !repeat && time >= mTimeToFinish;
		// Half a sine wave goes 0, 1, 0 over each period. Example: with scaleFactor 1.2, the
		// mid-period factor is 1.2 and the ends are 1.
		float wave = done || mTimeToFinish <= 0 ? 0 : (float)Math.sin(Math.PI * (time % mTimeToFinish) / mTimeToFinish);
		float factor = 1 + (scaleFactor - 1) * wave;
		mOwner.imageScale.setBaseValueX(baseX * factor);
		mOwner.imageScale.setBaseValueY(baseY * factor);
		if (done)
			deactivate();
	}

	@Override
	public void detach()
	{
		// Restores only when dropped mid-run. A finished bobble ends with wave 0, which already
		// puts back the base.
		if (mOwner != null && mIsActive)
		{
			mOwner.imageScale.setBaseValueX(baseX);
			mOwner.imageScale.setBaseValueY(baseY);
		}
		super.detach();
	}
}
