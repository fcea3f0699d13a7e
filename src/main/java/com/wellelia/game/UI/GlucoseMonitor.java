/*
 * Collision body for the glucose monitor on team 1, with a small bound of 0.15 half-width offset
 * to (+0.75 half-width, -0.75 half-height).
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class GlucoseMonitor extends CollisionObject {
	
	public GlucoseMonitor()
	{
		teamID = 1;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("glucosemonitor"));
		bound.setRadius(getScaledHalfWidth() * .15f);
		bound.position.setVector(getScaledHalfWidth() * .75f, -getScaledHalfHeight() * .75f, 0);
	}

}
