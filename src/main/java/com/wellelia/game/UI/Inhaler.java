/*
 * Draggable inhaler with a small collision circle placed off its centre and a hidden spray child.
 * spray flashes the spray fully visible and fades it out after a 250 ms wait.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class Inhaler extends CollisionObject {
	
	UIObject spray;
	public Inhaler()
	{
		teamID = 1;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("inhaler"));
		// Radius is a quarter of the half-width: a half-width of 80 gives 20, with the centre
		// shifted 40 on X.
		bound.setRadius(getScaledHalfWidth()*.25f);
		bound.position.setVector(getScaledHalfWidth()*.5f, -getScaledHalfHeight()*.25f, 0);
		
		spray = new UIObject();
		spray.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("spray"));
		spray.setPosition(getScaledHalfWidth(), -getScaledHalfHeight()*.75f);
		spray.color.setOpacity(0);
		add(spray);
		
	}
	
	public void spray()
	{
		// Clearing first lets a repeat call restart the fade instead of stacking effects.
		spray.clearEffects();
		spray.color.setOpacity(1);
		FadeEffect fx = new FadeEffect();
		fx.setEndOpacity(0);
		fx.setWaitTime(250);
		spray.addEffect(fx);
	}
}
