/*
 * Collision body for the bandaid on team 1, with a circular bound of 0.75 of its scaled
 * half-width.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class Bandaid extends CollisionObject 
{
	public Bandaid()
	{
		teamID = 1;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("bandaid"));
		bound.setRadius(getScaledHalfWidth() * .75f);
	}
	
	

}
