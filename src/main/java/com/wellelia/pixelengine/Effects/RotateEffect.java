package com.wellelia.pixelengine.Effects;

import com.wellelia.pixelengine.DrawableObject;

/**
 * Turns the owner from the rotation it had when the end rotation was set to the end rotation.
 */
public class RotateEffect extends Effect
{
	private float startRotation;
	private float endRotation;

	public void setEndRotation(float rotation, DrawableObject owner)
	{
		// The start is taken when this is called, not at activation. Rotation changed during the
		// wait is overwritten.
		startRotation = owner.rotation;
		endRotation = rotation;
	}

	@Override
	public void update()
	{
		float t = progress();
		mOwner.rotation = startRotation + (endRotation - startRotation) * t;
		if (t >= 1)
			deactivate();
	}
}
