/*
 * A collidable thermometer image on team 1 whose collision circle is shifted from the centre
 * toward one end.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class Thermometer extends CollisionObject 
{
	public Thermometer() 
	{
		teamID = 1;
		
		//Set image
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("thermometer"));
		
		bound.setRadius(getScaledHalfWidth() * .25f);
		bound.position.setVector(getScaledHalfWidth() * .5f, -getScaledHalfHeight() * .75f, 0);
	}

}
