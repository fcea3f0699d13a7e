package com.wellelia.pixelengine.Effects;

/**
 * A bobble that repeats, one pulse per time to finish, until it is cleared.
 */
public class PulseEffect extends BobbleScaleEffect
{
	public PulseEffect()
	{
		// repeat means done is never true, so only clearing ends it, and detach restores the
		// scale.
		repeat = true;
	}
}
