package com.wellelia.pixelengine.Effects;

/**
 * Fades the owner's opacity from its value at the start to the end opacity.
 */
public class FadeEffect extends Effect
{
	/** The owner is recycled when the fade ends. */
	public boolean removeOnDeactivate;

	private float startOpacity;
	private float endOpacity;

	@Override
	public void reset()
	{
		super.reset();
		removeOnDeactivate = false;
		// startOpacity needs no reset, because activate sets it.
		endOpacity = 0;
	}

	public void setEndOpacity(float opacity)
	{
		endOpacity = opacity;
	}

	@Override
	public void activate()
	{
		super.activate();
		startOpacity = mOwner.color.color[3];
	}

	@Override
	public void update()
	{
		float t = progress();
		mOwner.color.setOpacity(startOpacity + (endOpacity - startOpacity) * t);
		if (t >= 1)
			deactivate();
	}

	@Override
	public void deactivate()
	{
		// Recycling the owner clears its effects, which detaches this one. mOwner is checked
		// because it may already be gone, and the callback still runs afterwards.
		if (removeOnDeactivate && mOwner != null)
			mOwner.recycle();
		super.deactivate();
	}
}
