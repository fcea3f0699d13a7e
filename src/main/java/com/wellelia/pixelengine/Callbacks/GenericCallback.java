package com.wellelia.pixelengine.Callbacks;

/**
 * Work handed to effects, buttons, screens and actions, run when they call it.
 */
public abstract class GenericCallback
{
	/**
	 * Takes no arguments. Any state it needs must be held by the subclass.
	 */
	public abstract void doCallback();
}
