package com.wellelia.pixelengine.Input;

import com.wellelia.pixelengine.Utility.Vector2;

/**
 * One pointer event in screen space (pixels from the bottom left, y up): origin is where the
 * finger went down, down where it is now and up where it was lifted.
 */
public class InputEventPointer
{
	public enum InputState
	{
		DownEvent,
		MoveEvent,
		UpEvent
	}

	/**
	 * The Android pointer id, which a later finger may reuse once this one is lifted.
	 */
	public int mID;
	public InputState state;
	public Vector2 origin = new Vector2();
	public Vector2 down = new Vector2();
	/**
	 * For down and move events this holds the same point as down.
	 */
	public Vector2 up = new Vector2();
	/** Cleared by an object that takes the event for itself, so no other object gets it. */
	public boolean isValid = true;
}
