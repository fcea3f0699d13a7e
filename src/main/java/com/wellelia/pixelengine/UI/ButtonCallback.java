package com.wellelia.pixelengine.UI;

import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Input.InputEventPointer;

/**
 * A button with image states: 0 up, 1 up with focus, 2 down. A missing state keeps the image
 * shown.
 */
public class ButtonCallback extends TouchButton
{
	private DrawableImage[] states;

	public void setButtonImageState(DrawableImage[] states)
	{
		this.states = states;
		showState(0);
	}

	private void showState(int state)
	{
		// The array needs at least three entries; a shorter one throws when the down state is
		// shown. A null array or entry leaves the image as it is.
		if (states != null && states[state] != null)
			setImage(states[state]);
	}

	@Override
	public void onDown(InputEventPointer pointer)
	{
		showState(2);
	}

	@Override
	public void onUp(InputEventPointer pointer)
	{
		showState(0);
	}

	@Override
	public void resetTouch()
	{
		// The base touch state is reset first, then the up image is shown, so a touch cut off
		// mid-press does not leave the down image.
		super.resetTouch();
		showState(0);
	}
}
