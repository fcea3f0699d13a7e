package com.wellelia.pixelengine.Screens;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.DrawableObjectList;

/**
 * A layer of objects that the screen manager updates and draws while the screen is in one of its
 * layers. Zooming or moving the screen moves everything on it. A blocking screen keeps touches
 * from the screens below it.
 */
public abstract class Screen extends DrawableObject
{
	/**
	 * This is the same list as children, so the objects added to the screen are the ones it draws.
	 */
	protected DrawableObjectList drawableObjectList = children;

	/**
	 * Kept by the screen manager: set when the screen is added to a layer and cleared when it is
	 * removed.
	 */
	private boolean isActive;
	private boolean isBlocking;

	public abstract void activate();

	public abstract void deactivate();

	public abstract void doScreenAction(int action);

	/**
	 * True when the screen handled the back key.
	 */
	public abstract boolean doBackButton();

	public abstract void preloadTextures();

	public abstract void allocate();

	public abstract void deallocate();

	public abstract void reset();

	public boolean isActive()
	{
		return isActive;
	}

	public void setActive(boolean isActive)
	{
		this.isActive = isActive;
	}

	public boolean isBlocking()
	{
		return isBlocking;
	}

	public void setBlocking(boolean isBlocking)
	{
		this.isBlocking = isBlocking;
	}

	/**
	 * Queues the screen's objects for this frame's drawing.
	 */
	public void scheduleForDraw()
	{
		// This only queues; the render system draws in queue order, so screens queued later lie on
		// top.
		drawableObjectList.scheduleForDraw();
	}
}
