package com.wellelia.pixelengine.Effects;

import com.wellelia.pixelengine.Utility.Vector3;

/**
 * Moves the owner in a straight line to the final position, in its parent's space.
 */
public class MoveToPos extends Effect
{
	private float startX, startY;
	private float finalX, finalY;

	public void setFinalPosition(float x, float y)
	{
		finalX = x;
		finalY = y;
	}

	public void setFinalPosition(Vector3 position)
	{
		setFinalPosition(position.X, position.Y);
	}

	@Override
	public void activate()
	{
		super.activate();
		// The start is read at activation, so moves made during the wait count.
		startX = mOwner.position.X;
		startY = mOwner.position.Y;
	}

	@Override
	public void update()
	{
		float t = progress();
		// Only x and y move. Z keeps its value.
		mOwner.setPosition(startX + (finalX - startX) * t, startY + (finalY - startY) * t);
		if (t >= 1)
			deactivate();
	}
}
