/*
 * Draggable ice pack on team 1 whose collision radius is three quarters of its scaled half-width.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class IcePack extends CollisionObject {

	public IcePack()
	{
		teamID = 1;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("icepack"));
		bound.setRadius(getScaledHalfWidth()*.75f);
	}
}
