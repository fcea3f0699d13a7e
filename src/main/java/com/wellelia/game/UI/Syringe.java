/*
 * A collidable syringe made of two stacked layers, where reset offsets syringe2 and shot slides it
 * back to the origin. isShot limits shot to one run per reset, which plays a pluck and, after the
 * 500 ms slide, may play one of two random sounds.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.MySound;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Effects.MoveToPos;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Utility;

public class Syringe extends CollisionObject 
{
	public boolean isShot;
	
	UIObject syringe2;
	UIObject syringe1;

	public Syringe() 
	{
		teamID = 1;
		
		syringe2 = new UIObject();
		syringe2.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("syringe2"));
		add(syringe2);
		
		syringe1 = new UIObject();
		syringe1.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("syringe1"));
		add(syringe1);
		
		// Size comes from the syringe2 layer; the circle is 0.15 of its half-width, shifted half a
		// half-width in X and 0.65 half-heights along negative Y.
		setWidthHeight(syringe2);
		bound.setRadius(syringe2.getScaledHalfWidth() * .15f);
		bound.position.setVector(syringe2.getScaledHalfWidth() * .5f, -syringe2.getScaledHalfHeight() * .65f, 0);
	}

	public void reset()
	{
		isShot = false;
		// Moves syringe2 half its half-width along negative X and half its half-height along
		// positive Y.
		syringe2.setPosition(-syringe2.getScaledHalfWidth() * .5f, syringe2.getScaledHalfHeight() * .5f);
	}
	
	public void shot()
	{
		if (!isShot)
		{
			MySound.play(MySound.pluck);
			isShot = true;
			// Stops any earlier slide before starting a new one.
			syringe2.clearEffects();
			MoveToPos fx = new MoveToPos();
			fx.setFinalPosition(0, 0);
			fx.setTimeToFinish(500);
			syringe2.addEffect(fx);
			fx.setCallback(new GenericCallback()
			{
				public void doCallback()
				{
					// A value of 3 plays finish[2], 0 plays ouch, and any other value plays
					// nothing.
					int msg = Utility.getRandomInt(0, 4);
					if (msg == 3)
					{
						MySound.play(MySound.finish[2]);
					}
					else if (msg == 0)
					{
						MySound.play(MySound.ouch);
					}
				}
			});
		}
	}
}
