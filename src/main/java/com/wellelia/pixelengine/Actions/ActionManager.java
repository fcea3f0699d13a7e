package com.wellelia.pixelengine.Actions;

import java.util.ArrayList;

public class ActionManager
{
	private final ArrayList<Action> actions = new ArrayList<Action>();

	public void add(Action action)
	{
		actions.add(action);
	}

	/**
	 * Updates every active action once; actions added meanwhile start on the next frame.
	 */
	public void update()
	{
		// Loops over a copy, so adds and removals made during updates don't disturb it. An action
		// that deactivates itself is removed the same frame.
		for (Action action : actions.toArray(new Action[0]))
		{
			if (action.isActive())
				action.update();
			if (!action.isActive())
				actions.remove(action);
		}
	}
}
