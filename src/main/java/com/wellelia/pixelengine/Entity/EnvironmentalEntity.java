package com.wellelia.pixelengine.Entity;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Utility.Vector3;

/**
 * A loose particle-like object; a PhysicsEffect moves it by its velocity in units per second.
 */
public class EnvironmentalEntity extends DrawableObject
{
	/**
	 * In units per second, not per frame, so an object's speed does not depend on the frame rate.
	 */
	public Vector3 velocity = new Vector3();
}
