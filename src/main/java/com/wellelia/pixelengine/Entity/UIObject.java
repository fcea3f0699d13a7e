package com.wellelia.pixelengine.Entity;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.LinkedListNode;

/**
 * A plain sprite or container.
 */
public class UIObject extends DrawableObject
{
	/**
	 * False only when a finger went down outside this object during this frame.
	 */
	public boolean isTouchIn()
	{
		// One finger landing outside is enough for false, even when another lands inside in the
		// same frame; with no events the answer is true.
		for (LinkedListNode node = ObjectRegistry.inputSystem.inputEvents.getRoot(); node != null; node = node.Next)
		{
			InputEventPointer pointer = (InputEventPointer)node.object;
			if (pointer.state == InputEventPointer.InputState.DownEvent && !pointIntersection(pointer.down.X, pointer.down.Y))
				return false;
		}
		return true;
	}
}
