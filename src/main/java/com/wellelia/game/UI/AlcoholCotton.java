/*
 * Collision body for the alcohol cotton on team 1, with a circular bound of 0.75 of its scaled
 * half-width.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class AlcoholCotton extends CollisionObject{
	
	public AlcoholCotton()
	{
		teamID = 1;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("cotton"));
		bound.setRadius(getScaledHalfWidth() * .75f);
	}

}
