/*
 * A collidable pill image on team 1, with a collision circle a quarter of its scaled half-width.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class Pill extends CollisionObject 
{

	public Pill() 
	{
		teamID = 1;
		
		//Set image
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("pill"));
		
		bound.setRadius(getScaledHalfWidth() * .25f);
	}

}
