package com.wellelia.pixelengine.Actions;

/**
 * A piece of work the action manager updates every frame until it deactivates itself.
 */
public abstract class Action
{
	/**
	 * Starts active. Once deactivated it cannot be made active again, and the manager drops it.
	 */
	private boolean isActive = true;

	public abstract void update();

	public void deactivate()
	{
		isActive = false;
	}

	public boolean isActive()
	{
		return isActive;
	}
}
