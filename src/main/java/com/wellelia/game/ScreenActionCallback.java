package com.wellelia.game;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Screens.Screen;

/**
 * Button callback that hands its action code to the screen's doScreenAction.
 */
public class ScreenActionCallback extends GenericCallback
{
	private final Screen screen;
	private final int action;

	/**
	 * The action code is passed unchanged each time, so one instance can fire any number of times.
	 */
	public ScreenActionCallback(Screen screen, int action)
	{
		this.screen = screen;
		this.action = action;
	}

	@Override
	public void doCallback()
	{
		screen.doScreenAction(action);
	}
}
