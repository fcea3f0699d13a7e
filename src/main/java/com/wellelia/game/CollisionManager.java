/*
 * Keeps a list of collision objects and, on each update, tests every pair from different teams for
 * overlapping bounds, then tells both members of a colliding pair. add and remove keep each
 * object's collisionManager back-reference in step with whether it is in the list.
 */
package com.wellelia.game;

import com.wellelia.pixelengine.Utility.BaseObjectLinkedList;
import com.wellelia.pixelengine.Utility.LinkedListNode;

public class CollisionManager {
	static final int MAX_DEFAULT = 100;

	public BaseObjectLinkedList objects = new BaseObjectLinkedList(MAX_DEFAULT);

	/**
	 * The inner walk starts at the node after the outer one, so each unordered pair is tested
	 * once. Within a colliding pair, obj2 is notified before obj.
	 */
	public void update() {
		LinkedListNode walker = objects.getRoot();
		while (walker != null) {
			CollisionObject obj = (CollisionObject) walker.object;
			if (obj != null) {
				LinkedListNode walker2 = walker.Next;
				while (walker2 != null) {
					CollisionObject obj2 = (CollisionObject) walker2.object;
					if (obj2.teamID != obj.teamID) {
						if (obj2.bound.pointIntersection(obj.bound)) {
							if (obj2.isCollidable && obj.isCollidable) {
								obj2.doCollision(obj);
								obj.doCollision(obj2);
							}
						}
					}
					walker2 = walker2.Next;
				}

			}
			walker = walker.Next;
		}
	}

	public synchronized void clear() {
		objects.clear();
	}

	public synchronized void add(CollisionObject obj) {
		// Removing first stops an object from being listed twice when it is added again.
		remove(obj);
		if (objects.add(obj)) {
			obj.collisionManager = this;
		}
	}

	public void remove(CollisionObject obj) {
		if (objects.remove(obj)) {
			obj.collisionManager = null;
		}
	}
}
