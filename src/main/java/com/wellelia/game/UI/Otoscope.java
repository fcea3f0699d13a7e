/*
 * Draggable otoscope with a small collision circle placed off its centre and a hidden spray child.
 * spray flashes that child visible and fades it out after a 250 ms wait.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class Otoscope extends CollisionObject {

	UIObject spray;
	public Otoscope()
	{
		teamID = 1;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("otoscope"));
		bound.setRadius(getScaledHalfWidth()*.25f);
		// The circle sits at 0.75 of the half-width and 0.75 of the half-height from the centre,
		// with a radius of a quarter of the half-width.
		bound.position.setVector(getScaledHalfWidth()*.75f, getScaledHalfHeight()*.75f, 0);
		
		spray = new UIObject();
		spray.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("spray"));
		spray.setPosition(getScaledHalfWidth(), -getScaledHalfHeight()*.75f);
		spray.color.setOpacity(0);
		add(spray);
	}
	
	public void spray()
	{
		// Clearing first restarts the fade on repeated calls.
		spray.clearEffects();
		spray.color.setOpacity(1);
		FadeEffect fx = new FadeEffect();
		fx.setEndOpacity(0);
		fx.setWaitTime(250);
		spray.addEffect(fx);
	}
}
