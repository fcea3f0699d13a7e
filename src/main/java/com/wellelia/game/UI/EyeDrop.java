/*
 * Eye-drop collision body on team 1. Its bound is offset to (-0.5 half-width, -0.75 half-height),
 * and a hidden half-scale teardrop child sits near that offset. doEyeDrop shows the teardrop at
 * full opacity, holds it for 250 ms, fades it out over 200 ms, and plays the droplet sound.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.MySound;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class EyeDrop extends CollisionObject{
	
	UIObject tearDrop;
	
	public EyeDrop()
	{
		teamID = 1;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("eyedrop"));
		bound.setRadius(getScaledHalfWidth() * .25f);
		bound.position.setVector(-getScaledHalfWidth() * .5f, -getScaledHalfHeight() * .75f, 0);
		tearDrop = new UIObject();
		tearDrop.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("teardrop"));
		tearDrop.color.setOpacity(0);
		tearDrop.imageScale.setBaseValue(.5f);
		tearDrop.setPosition(-getScaledHalfWidth() * .45f, -getScaledHalfHeight() * .95f);
		this.add(tearDrop);
		
	}
	
	public void doEyeDrop()
	{
		tearDrop.color.setOpacity(1);
		// Clearing first restarts the fade when drops come quickly, so fades do not stack.
		tearDrop.clearEffects();
		FadeEffect drop = new FadeEffect();
		drop.setEndOpacity(0);
		drop.setWaitTime(250);
		drop.setTimeToFinish(200);
		tearDrop.addEffect(drop);
		
		MySound.play(MySound.droplet);
	}
}
