package com.wellelia.pixelengine.Effects;

/**
 * Bounces the owner by the jump offset and back, once per time to finish, for the jump count; a
 * count of -1 bounces until the effect is cleared. The bounce is added to wherever the owner is
 * moved meanwhile, and taken off again when the effect is dropped.
 */
public class JumpEffect extends Effect
{
	private float jumpX, jumpY;
	private int jumpCount = 1;
	private float offset;

	public void setJumpBy(float x, float y)
	{
		jumpX = x;
		jumpY = y;
	}

	public void setJumpCount(int count)
	{
		jumpCount = count;
	}

	@Override
	public void activate()
	{
		super.activate();
		offset = 0;
	}

	@Override
	public void update()
	{
		progress();
		long time = elapsed();
		// A count of -1 is never done. Example: count 2 with 500 ms ends after 1000 ms.
		boolean done = jumpCount >= 0 && time >= jumpCount * mTimeToFinish;
		float next = done || mTimeToFinish <= 0 ? 0 : (float)Math.sin(Math.PI * (time % mTimeToFinish) / mTimeToFinish);
		// Moves by the change in bounce only, so other moves made meanwhile are kept.
		moveBy(next - offset);
		if (done)
			deactivate();
	}

	private void moveBy(float amount)
	{
		offset += amount;
		mOwner.setPosition(mOwner.position.X + jumpX * amount, mOwner.position.Y + jumpY * amount);
	}

	@Override
	public void detach()
	{
		// Takes off whatever bounce is left when the effect is dropped mid-jump.
		if (mOwner != null)
			moveBy(-offset);
		super.detach();
	}
}
