package com.wellelia.pixelengine.Effects;

/**
 * Scales the owner from its base scale at the start to the end size.
 */
public class ScaleEffect extends Effect
{
	private float startSize;
	private float endSize;

	public void setEndSize(float size)
	{
		endSize = size;
	}

	@Override
	public void activate()
	{
		super.activate();
		// Starts from getBase at activation and writes a single size back.
		startSize = mOwner.imageScale.getBase();
	}

	@Override
	public void update()
	{
		float t = progress();
		mOwner.imageScale.setBaseValue(startSize + (endSize - startSize) * t);
		if (t >= 1)
			deactivate();
	}
}
