/*
 * Magnified patch of skin showing a scrape that is cleaned by rubbing alcohol cotton over it.
 * setupInjury copies the scrape's rotation and opacity onto the overlay images. While the cotton
 * collides, each 500 ms tick measures how far it moved since the previous tick. Large moves fade
 * both the overlay and the real scrape. At zero opacity the scrape counts as treated and becomes a
 * cut.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.Injury.Scrape;
import com.wellelia.game.Kid.BodyCollision;
import com.wellelia.game.MySound;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.pixelengine.Utility.Utility;
import com.wellelia.pixelengine.Utility.Vector3;

public class MagnifyLens extends BodyCollision {

	UIObject magnifyLens;
	UIObject magnifyHandle;
	UIObject scrape1;
	UIObject scrape2;
	Scrape workingScrape;
	Timer timer = new Timer(500);
	/**
	 * Cotton position at the previous tick, used to measure movement.
	 */
	Vector3 prevPosition = new Vector3();
	
	public MagnifyLens()
	{
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("magnifyskin"));
		
		scrape2 = new UIObject();
		scrape2.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("scrape2"));
		add(scrape2);
		
		scrape1 = new UIObject();
		scrape1.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("scrape1"));
		add(scrape1);
		
		magnifyLens = new UIObject();
		magnifyLens.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("magnifylens"));
		add(magnifyLens);
		
		magnifyHandle = new UIObject();
		magnifyHandle.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("magnifyhandle"));
		magnifyHandle.setPosition(0, -magnifyLens.getScaledHalfHeight()-magnifyHandle.getScaledHalfHeight()*0.45f);
		add(magnifyHandle);
		
		// Parents the bound to the lens so the collision circle moves with it.
		bound.setParent(this);
		bound.setRadius(getScaledHalfWidth());
	}

	public void setSkinColor(int colorInt)
	{
		// Keeps the current alpha, because setColor replaces it with the alpha in colorInt.
		float alpha = color.color[3];
		color.setColor(colorInt);
		color.setOpacity(alpha);
	}
	
	public void setupInjury(Scrape scrape)
	{
		scrape1.rotation = scrape.rotation;
		scrape2.rotation = scrape.rotation;
		scrape1.color.setOpacity(scrape.scrape.color.color[3]);
		workingScrape = scrape;
	}
	
	public void doCollision(CollisionObject otherObj)
	{
		if(otherObj instanceof AlcoholCotton && scrape1.color.color[3] >= 0)
		{
			timer.update();
			if(timer.isTimeUp())
			{
				timer.reset();
				// distance the cotton moved since the last tick
				prevPosition.sub(otherObj.position);
				// For example, a move from (0, 0) to (30, 40) gives 50, which passes the 40
				// threshold.
				float mag = prevPosition.getMagnitude();
				prevPosition.setVector(otherObj.position);
				
				Global.currentPatient.head.fear(false);
				if(mag > 40)
				{
					MySound.play(MySound.rub);
					if(Utility.getRandom() > 0.9)
					{
						MySound.play(MySound.ouch);
					}
					// Lowers opacity by 0.2 per qualifying tick, from 1 to 0.8 and so on, clamped
					// at 0, and mirrors it onto the real scrape.
					scrape1.color.setOpacity(Math.max(0, scrape1.color.color[3]-0.2f));
					workingScrape.scrape.color.setOpacity(scrape1.color.color[3]);
				}
				if(scrape1.color.color[3] <= 0)
				{
					Global.currentPatient.numScrapes--;
					// Retyping as a cut keeps the injury on the body but no longer as a scrape.
					workingScrape.type = InjuryType.Cut;
					workingScrape.hideArrow();
					if(Global.currentPatient.numScrapes <= 0)
					{
						Global.hudScreen.checkTools();
						Global.hudScreen.checkWin();
					}
					// Releases hud item 4 with no pointer, which ends the current drag.
					Global.hudScreen.items[4].onUp(null);
					Global.currentPatient.head.smile(false);
				}
			}
		}
	}
}
