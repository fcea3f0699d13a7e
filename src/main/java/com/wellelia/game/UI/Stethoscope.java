/*
 * A collidable stethoscope image on team 1 whose small collision circle is shifted off the image
 * centre.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class Stethoscope extends CollisionObject 
{

	public Stethoscope() 
	{
		teamID = 1;
		
		//Set image
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("stethoscope"));
		
		bound.setRadius(getScaledHalfWidth() * .25f);
		// Shifts the circle by half a half-width in X and a quarter half-height along negative Y.
		bound.position.setVector(getScaledHalfWidth() * .5f, -getScaledHalfHeight() * .25f, 0);
	}

}
