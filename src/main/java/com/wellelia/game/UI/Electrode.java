/*
 * Collision body for the electrode on team 1, with a small bound of 0.25 half-width offset to
 * (+0.5 half-width, +0.75 half-height).
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class Electrode extends CollisionObject {
	
	public Electrode()
	{
		teamID = 1;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("electrode"));
		bound.setRadius(getScaledHalfWidth() * .25f);
		bound.position.setVector(getScaledHalfWidth() * .5f, getScaledHalfHeight() * .75f, 0);
	}

}
