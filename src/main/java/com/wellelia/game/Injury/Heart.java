/*
 * A heart marker that reacts to two tools on repeated contact, paced by its timer. Each
 * stethoscope beat pulses the icon and adds to counter. The beats are fast and random while
 * numHeart is above zero and steady afterwards. Past 3000 the stethoscope is no longer needed.
 * Each electrode shock shocks the head and lowers numHeart.
 */
package com.wellelia.game.Injury;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.Kid.BodyCollision;
import com.wellelia.game.MySound;
import com.wellelia.game.UI.Electrode;
import com.wellelia.game.UI.Stethoscope;
import com.wellelia.pixelengine.Effects.BobbleScaleEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.pixelengine.Utility.Utility;

public class Heart extends BodyCollision
{
	public int counter = 0;
	public Timer timer = new Timer(500);

	public Heart()
	{
		super();
		
		type = InjuryType.Heart;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("hearticon"));
		
		bound.setParent(this);
		bound.setRadius(getScaledHalfWidth());		
		
		arrow = new UIObject();
		arrow.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("arrow"));
		arrow.imageScale.setBaseValue(1.5f);
		arrow.setPosition(0,getScaledHalfHeight() + arrow.getScaledHalfHeight());
		add(arrow);
		hideArrow();
	}
	
	public void doCollision(CollisionObject otherObj)
	{
		if (otherObj instanceof Stethoscope)
		{
			// The timer advances only while the stethoscope stays in contact, so lifting it pauses
			// the beat.
			timer.update();
			if (timer.isTimeUp())
			{
				timer.reset();
				// Clearing first stops an earlier pulse from overlapping the new one.
				clearEffects();
				BobbleScaleEffect fx = new BobbleScaleEffect();
				fx.setScaleFactor(0.75f);
				MySound.play(MySound.heartBeat);
				
				if (Global.currentPatient.numHeart > 0)
				{
					// Each irregular beat adds 150 to 400. Counter passes 3000 after 8 beats at
					// the earliest (8×400=3200) and 21 at the latest (21×150=3150).
					long time = Utility.getRandomInt(150,400);
					counter += time;
					fx.setTimeToFinish(time);
					timer.set(time);
				}
				else
				{
					// A steady beat adds 1000, so the fourth beat takes counter to 4000 and passes
					// 3000.
					counter += 1000;
					timer.set(1100);
					fx.setTimeToFinish(450);
				}
				
				addEffect(fx);
			}
			if (counter > 3000)
			{
				Global.currentPatient.numStethoscope = 0;
				Global.hudScreen.items[6].onUp(null);
			}
			Global.hudScreen.checkTools();
			Global.hudScreen.checkWin();
		}
		else if (otherObj instanceof Electrode)
		{
			timer.update();
			if (timer.isTimeUp())
			{
				// The next shock waits for a 1000 interval.
				timer.set(1000);
				timer.reset();
				MySound.play(MySound.shock);
				MySound.play(MySound.ouch);
				Global.currentPatient.head.shock();

				--Global.currentPatient.numHeart;
				if (Global.currentPatient.numHeart <= 0)
				{
					Global.hudScreen.items[6].onUp(null);
				}
			}
			Global.hudScreen.checkTools();
			Global.hudScreen.checkWin();
		}
	}
}
