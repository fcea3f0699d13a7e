package com.wellelia.pixelengine.Callbacks;

/**
 * A callback that can also be handed a result, such as a screenshot bitmap.
 */
public abstract class GenericCallbackWithObj extends GenericCallback
{
	/**
	 * Both forms must be implemented. The caller decides which one runs.
	 */
	public abstract void doCallback(Object obj);
}
