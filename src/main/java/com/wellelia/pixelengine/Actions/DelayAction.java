/*
 * Adds each frame's elapsed time to a count and, once it reaches the time to finish, queues its
 * held actions on the action manager and deactivates.
 */
package com.wellelia.pixelengine.Actions;

import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.TimeSystem;

import java.util.ArrayList;

/**
 * Waits its time to finish, then hands its actions to the action manager.
 */
public class DelayAction extends Action
{
	private final ArrayList<Action> actions = new ArrayList<Action>();
	private long timeToFinish;
	private long count;

	public void addAction(Action action)
	{
		actions.add(action);
	}

	public void setTimeToFinish(long time)
	{
		timeToFinish = time;
	}

	@Override
	public void update()
	{
		count += TimeSystem.ElapsedTime;
		if (count >= timeToFinish)
		{
			// The manager updates a copy of its list, so these first run next frame.
			for (Action action : actions)
				ObjectRegistry.actionManager.add(action);
			deactivate();
		}
	}
}
