package com.wellelia.pixelengine;

import com.wellelia.pixelengine.Utility.BaseObjectLinkedList;
import com.wellelia.pixelengine.Utility.LinkedListNode;

/**
 * The children of one object, in drawing order. Adding an object takes it from its old parent, and
 * adding a child again moves it to the top.
 */
public class DrawableObjectList
{
	/**
	 * Integer.MAX_VALUE as the limit, so children are in effect unbounded.
	 */
	public BaseObjectLinkedList objs = new BaseObjectLinkedList(Integer.MAX_VALUE);

	private final DrawableObject owner;

	DrawableObjectList(DrawableObject owner)
	{
		this.owner = owner;
	}

	public void add(DrawableObject object)
	{
		if (object == null)
			return;
		// Taken from its old parent first, so an object is in one list at most. Re-adding to the
		// same parent moves it to the end, which is drawn last.
		if (object.parent != null)
			object.parent.children.remove(object);
		objs.add(object);
		object.parent = owner;
	}

	void remove(DrawableObject object)
	{
		// parent is cleared only when the object was really in this list.
		if (object != null && objs.remove(object))
			object.parent = null;
	}

	/**
	 * Recycles every object in the list.
	 */
	public void recycle()
	{
		for (LinkedListNode node = objs.getRoot(); node != null; node = node.Next)
			((DrawableObject)node.object).recycle();
		objs.clear();
	}

	/**
	 * Queues every object of the tree below the owner, parents before their children.
	 */
	public void scheduleForDraw()
	{
		for (LinkedListNode node = objs.getRoot(); node != null; node = node.Next)
		{
			DrawableObject object = (DrawableObject)node.object;
			// Each object is queued before its own children.
			ObjectRegistry.renderSystem.schedule(object);
			object.children.scheduleForDraw();
		}
	}

	void update()
	{
		for (LinkedListNode node = objs.getRoot(); node != null; node = node.Next)
		{
			DrawableObject object = (DrawableObject)node.object;
			// Skips objects that moved to another parent during this update.
			if (object.parent == owner)
				object.update();
		}
	}
}
