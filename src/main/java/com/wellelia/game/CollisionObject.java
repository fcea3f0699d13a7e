/*
 * A drawable object that carries a bounding circle, a team number and a collidable flag, which
 * CollisionManager reads when it pairs objects. Every position setter and update refreshes the
 * circle so that it follows the object, and recycling detaches the object from its manager.
 */
package com.wellelia.game;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Physics.BoundingCircle;
import com.wellelia.pixelengine.Utility.Vector3;

public class CollisionObject extends DrawableObject {
	public boolean isCollidable;
	public BoundingCircle bound = new BoundingCircle();
	public int teamID;

	public CollisionManager collisionManager;

	public CollisionObject() {
		bound.setParent(this);
		isCollidable = true;
	}

	@Override
	public void update() {
		super.update();
		updateBound();
	}

	public void updateBound() {
		bound.update();
	}

	public void setRadius(float radius) {
		bound.setRadius(radius);
	}

	@Override
	public void recycle() {
		super.recycle();
		if (collisionManager != null) {
			collisionManager.remove(this);
			collisionManager = null;
		}
	}

	@Override
	public void setPosition(Vector3 position) {
		super.setPosition(position);
		updateBound();
	}

	@Override
	public void setPosition(float x, float y) {
		// The two-argument form keeps the current Z.
		super.setPosition(x, y, position.Z);
		updateBound();
	}

	@Override
	public void setPosition(float x, float y, float z) {
		super.setPosition(x, y, z);
		updateBound();
	}

	/**
	 * Empty hook. CollisionManager.update calls it on both objects of an overlapping pair when
	 * they are on different teams and both are collidable.
	 */
	public void doCollision(CollisionObject collisionObject) {

	}
}
