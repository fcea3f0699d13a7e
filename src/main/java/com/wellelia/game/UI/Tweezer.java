/*
 * A team-1 collision object that switches between an open and a closed image. Closing shows a
 * small thorn image and the HUD pan. Opening hides the thorn image and, when thorn is set, calls
 * addToInjury on it.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.Injury.Thorn;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.ObjectRegistry;

public class Tweezer extends CollisionObject
{
	public boolean isClose;
	public Thorn thorn;
	
	DrawableImage open;
	DrawableImage close;
	UIObject thornIcon;
	
	public Tweezer()
	{
		super();
		
		teamID = 1;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("tweezeropen"));
		
		// The collision circle has a radius of a quarter of the half-width, centred at (-0.5,
		// -0.75) of the scaled half-size; a half-width of 40 gives radius 10 at X -20.
		bound.setRadius(getScaledHalfWidth()*0.25f);
		bound.position.setVector(-getScaledHalfWidth()*0.5f, -getScaledHalfHeight()*0.75f, 0);
		
		open = ObjectRegistry.libraryDrawableImage.getNewImage("tweezeropen");
		close = ObjectRegistry.libraryDrawableImage.getNewImage("tweezerclose");
		
		thornIcon = new UIObject();
		thornIcon.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("thorn"));
		thornIcon.color.setOpacity(0);
		thornIcon.imageScale.setBaseValue(0.25f);
		// Placed at the same X as the collision circle and slightly further out on Y.
		thornIcon.setPosition(-getScaledHalfWidth()*0.5f, -getScaledHalfHeight()*0.9f);
		add(thornIcon);
	}
	
	public void openTweezer()
	{
		setImage(open);
		thornIcon.color.setOpacity(0);
		
		if(thorn != null)
			thorn.addToInjury();
		
		isClose = false;
	}
	
	public void closeTweezer()
	{
		setImage(close);
		thornIcon.color.setOpacity(1);
		isClose = true;
		
		Global.hudScreen.showPan();
	}
}
