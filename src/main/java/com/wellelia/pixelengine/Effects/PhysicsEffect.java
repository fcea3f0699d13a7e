package com.wellelia.pixelengine.Effects;

import com.wellelia.pixelengine.Entity.EnvironmentalEntity;
import com.wellelia.pixelengine.Utility.TimeSystem;
import com.wellelia.pixelengine.Utility.Vector3;

/**
 * Moves the owner by its own velocity, in units per second, plus this effect's velocity, which
 * gravity changes every frame. It runs until it is cleared.
 */
public class PhysicsEffect extends Effect
{
	public float gravity;

	private final Vector3 velocity = new Vector3();

	@Override
	public void reset()
	{
		super.reset();
		gravity = 0;
		velocity.setVector(0, 0, 0);
	}

	public void setVelocity(float x, float y, float z)
	{
		velocity.setVector(x, y, z);
	}

	@Override
	public void update()
	{
		// ElapsedTime is in milliseconds. Example: gravity -980 over 100 ms lowers velocity.Y by
		// 98.
		float seconds = TimeSystem.ElapsedTime / 1000f;
		velocity.Y += gravity * seconds;
		float x = velocity.X, y = velocity.Y;
		// The entity's velocity is added but never changed by gravity.
		if (mOwner instanceof EnvironmentalEntity)
		{
			x += ((EnvironmentalEntity)mOwner).velocity.X;
			y += ((EnvironmentalEntity)mOwner).velocity.Y;
		}
		mOwner.position.X += x * seconds;
		mOwner.position.Y += y * seconds;
	}
}
