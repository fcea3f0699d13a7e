/*
 * A team-1 collision object for the tongue depressor, with a circle a quarter of its half-width in
 * radius, offset to (0.5 half-width, 0.75 half-height).
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class TongueDepressor extends CollisionObject 
{
	public TongueDepressor()
	{
		super();
		
		teamID = 1;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("tonguedepressor"));
		
		bound.setRadius(getScaledHalfWidth()*0.25f);
		bound.position.setVector(getScaledHalfWidth()*0.5f, getScaledHalfHeight()*0.75f, 0);
	}
}
