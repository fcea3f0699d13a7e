/*
 * A collidable thermometer that lights five hidden bars, one per tick call, and ends with either a
 * check or a fire marker. tick shows the check once four or more bars are lit and the patient has
 * no fever left; otherwise it lights the next bar, and after all five it shows fire. resetThermo
 * hides everything and restarts the count.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.MySound;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class Thermometer2 extends CollisionObject 
{
	public boolean isDone;
	UIObject[] bars;
	UIObject check;
	UIObject fire;
	/**
	 * Number of bars lit so far, from 0 to bars.length.
	 */
	int index = 0;
	
	public Thermometer2() 
	{
		teamID = 1;
		
		//Set image
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("thermometer2"));
		
		bound.setRadius(getScaledHalfWidth() * .25f);
		bound.position.setVector(getScaledHalfWidth() * .5f, -getScaledHalfHeight() * .75f, 0);
		
		bars = new UIObject[5];
		for (int i = 0; i < bars.length; i++)
		{
			bars[i] = new UIObject();
			bars[i].imageScale.setBaseValueX(.5f);
			bars[i].setImage(ObjectRegistry.libraryDrawableImage.getNewImage("thermobar"));
			// Bars are spaced one scaled bar width apart from a quarter half-width left of centre;
			// with half-widths of 40 and 5 they sit at -10, 0, 10, 20 and 30.
			bars[i].setPosition(-getScaledHalfWidth() * .25f + bars[i].getScaledHalfWidth() * (i * 2), 0, 0);
			bars[i].color.setOpacity(0);
			add(bars[i]);
		}
		
		check = new UIObject();
		check.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("check2"));
		check.setPosition(-getScaledHalfWidth() * 0.5f, 0, 0);
		check.color.setOpacity(0);
		add(check);
		
		fire = new UIObject();
		fire.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("fire"));
		fire.setPosition(-getScaledHalfWidth() * 0.5f, 0, 0);
		fire.color.setOpacity(0);
		add(fire);
	}
	
	public boolean tick()
	{
		// With no fever, the fifth call (index 4) shows the check; with fever present, all five
		// bars light and the sixth call shows fire.
		if (index > bars.length - 2 && Global.currentPatient.numFever == 0)
		{
			isDone = true;
			check.color.setOpacity(1);
			return true;
		}
		else if (index < bars.length)
		{
			MySound.play(MySound.whistle);
			bars[index].color.setOpacity(1);
			index++;
		}
		else
		{
			isDone = true;
			fire.color.setOpacity(1);
			return true;
		}	
		// False means the reading is still filling.
		return false;
	}
	
	public void resetThermo()
	{
		// Clears the done flag and hides every bar and both markers, so the next tick starts from
		// the first bar.
		isDone = false;
		for (int i = 0; i < bars.length; i++)
		{
			index = 0;
			bars[i].color.setOpacity(0);
		}
		check.color.setOpacity(0);
		fire.color.setOpacity(0);
	}
}
