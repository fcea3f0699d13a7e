package com.wellelia.pixelengine.Entity;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Input.InputEventPointer;

/**
 * An object that takes a finger: the input system gives it the down event that lands on it, then
 * the moves and the release of that finger wherever it goes, and onPressed when the finger is
 * released over it.
 */
public abstract class TouchableObject extends DrawableObject
{
	/**
	 * -1 means no finger is held; Android pointer ids are never negative.
	 */
	private int touchID = -1;

	public abstract void onDown(InputEventPointer pointer);

	public abstract void onMove(InputEventPointer pointer);

	public abstract void onUp(InputEventPointer pointer);

	public abstract void onPressed(InputEventPointer pointer);

	/**
	 * Forgets the finger it holds, so its moves and release no longer reach this object.
	 */
	public void resetTouch()
	{
		touchID = -1;
	}

	public boolean isTouchedBy(InputEventPointer pointer)
	{
		return touchID == pointer.mID;
	}

	public void touchDown(InputEventPointer pointer)
	{
		touchID = pointer.mID;
		onDown(pointer);
	}

	public void touchUp(InputEventPointer pointer)
	{
		// Cleared before onUp, so a handler that asks isTouchedBy already sees the finger as
		// released.
		touchID = -1;
		onUp(pointer);
		// Tested at the lift point, so a finger dragged off and lifted elsewhere gets onUp but not
		// onPressed.
		if (pointIntersection(pointer.up.X, pointer.up.Y))
			onPressed(pointer);
	}
}
