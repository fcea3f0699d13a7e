/*
 * Makes a touchable object act as a button: down, move and up do nothing here, and a finished
 * press plays the optional sound once at full volume and normal rate through the shared sound
 * system, then runs the optional callback. Hit tests widen the touch area by the bounding box's
 * buffer multipliers.
 */
package com.wellelia.pixelengine.UI;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Entity.TouchableObject;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Physics.BoundingBox;
import com.wellelia.pixelengine.Sound.Sound;

/**
 * A button: released over it, it plays its sound and runs its callback.
 */
public class TouchButton extends TouchableObject
{
	public BoundingBox boundingBox = new BoundingBox();
	public Sound sound;

	private GenericCallback callback;

	public void setCallback(GenericCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onDown(InputEventPointer pointer)
	{
	}

	@Override
	public void onMove(InputEventPointer pointer)
	{
	}

	@Override
	public void onUp(InputEventPointer pointer)
	{
	}

	@Override
	public void onPressed(InputEventPointer pointer)
	{
		if (sound != null)
			ObjectRegistry.soundSystem.play(sound, false, 1, 1);
		if (callback != null)
			callback.doCallback();
	}

	@Override
	public boolean pointIntersection(float x, float y)
	{
		// A buffer multiplier of 0.25 is passed on as a scale of 1.25.
		return pointIntersection(x, y, 1 + boundingBox.bufferMultX, 1 + boundingBox.bufferMultY);
	}
}
