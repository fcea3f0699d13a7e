/*
 * Shows the patient's mouth expression and reacts when HUD tools touch it. Each expression method
 * swaps the image and either makes it the resting face or schedules a SetImageEffect back to the
 * resting face. Depressor or inhaler contact opens the mouth by shrinking the image, showing the
 * uvula and zooming the game screen. The isDepressor flag then blocks expression changes until
 * close() runs. Thermometer, depressor and inhaler progress comes from timers that doCollision
 * updates only during contact; when one runs out, the matching patient counter changes and the HUD
 * rechecks tools and win state.
 */
package com.wellelia.game.Kid;

import android.graphics.Color;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Effects.SetImageEffect;
import com.wellelia.game.Global;
import com.wellelia.game.MySound;
import com.wellelia.game.UI.Inhaler;
import com.wellelia.game.UI.Pill;
import com.wellelia.game.UI.Thermometer;
import com.wellelia.game.UI.TongueDepressor;
import com.wellelia.pixelengine.Effects.MoveToPos;
import com.wellelia.pixelengine.Effects.PulseEffect;
import com.wellelia.pixelengine.Effects.ScaleEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Timer;

public class Mouth extends BodyCollision {

	/**
	 * Set by open() and cleared by close(); while true, the four expression methods return without
	 * changing anything.
	 */
	public boolean isDepressor = false;
	/**
	 * These timers are updated only inside doCollision, so each advances only on calls where its
	 * tool is touching the mouth.
	 */
	Timer timer = new Timer(500);
	Timer depressorTimer = new Timer(2500);
	Timer inhalerTimer = new Timer(1000);
	
	DrawableImage smile = ObjectRegistry.libraryDrawableImage.getNewImage("mouth2");
	DrawableImage fear = ObjectRegistry.libraryDrawableImage.getNewImage("mouth3");
	DrawableImage sad = ObjectRegistry.libraryDrawableImage.getNewImage("mouth4");
	DrawableImage sick = ObjectRegistry.libraryDrawableImage.getNewImage("mouth5");
	DrawableImage mouthOpen = ObjectRegistry.libraryDrawableImage.getNewImage("mouthopen");
	/**
	 * Resting face that temporary expressions fall back to and that close() restores; starts as
	 * sad.
	 */
	DrawableImage defaultM = sad;
	UIObject uvula;
	
	public Mouth() {
		setImage(sad);
		type = InjuryType.Healed;
		// Only a circle a quarter of the scaled half width around the mouth counts for collisions.
		bound.setRadius(getScaledHalfWidth() * 0.25f);		
		
		uvula = new UIObject();
		uvula.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("uvula"));
		uvula.setPosition(0, getScaledHalfHeight() * 0.85f);
		// Kept invisible until open() sets opacity to 1.
		uvula.color.setOpacity(0);
		add(uvula);
		
		arrow = new UIObject();
		arrow.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("arrow"));
		arrow.imageScale.setBaseValue(0.5f);
		arrow.setPosition(0, getScaledHalfHeight());
		add(arrow);
		hideArrow();
	}
	
	public void smile(boolean isDefault) {
		if (!isDepressor) {
			clearEffects();
			setImage(smile);
			
			// For a temporary expression, the effect captures defaultM as it is now, so later
			// changes to the resting face do not alter this pending revert; smile lingers 3000
			// against 500 for the others.
			if (isDefault) {
				defaultM = smile;
			} else {
				SetImageEffect effect = new SetImageEffect();
				effect.setDrawableImage(defaultM);
				effect.setTimeToFinish(3000);
				addEffect(effect);
			}
		}
	}
	
	public void fear(boolean isDefault) {
		if (!isDepressor) {
			clearEffects();
			setImage(fear);
			
			if (isDefault) {
				defaultM = fear;
			} else {
				SetImageEffect effect = new SetImageEffect();
				effect.setDrawableImage(defaultM);
				effect.setTimeToFinish(500);			
				addEffect(effect);
			}
		}
	}
	
	public void sick(boolean isDefault) {
		if (!isDepressor) {
			clearEffects();
			setImage(sick);
			
			if (isDefault) {
				defaultM = sick;
			} else {
				SetImageEffect effect = new SetImageEffect();
				effect.setDrawableImage(defaultM);
				effect.setTimeToFinish(500);			
				addEffect(effect);
			}
		}
	}
	
	public void sad(boolean isDefault) {
		if (!isDepressor) {
			clearEffects();
			setImage(sad);
			
			if (isDefault) {
				defaultM = sad;
			} else {
				SetImageEffect effect = new SetImageEffect();
				effect.setDrawableImage(defaultM);
				effect.setTimeToFinish(500);			
				addEffect(effect);
			}
		}
	}
	
	public void close() {
		clearEffects();
		uvula.clearEffects();
		uvula.color.setOpacity(0);
		// Undoes open(): scale back to 1, uvula hidden with its pulse cleared, and the flag reset
		// so expressions work again.
		imageScale.setBaseValue(1);
		isDepressor = false;
		setImage(defaultM);
	}
	
	public void open() {
		clearEffects();	
		hideArrow();
		uvula.color.setOpacity(1);
		imageScale.setBaseValue(.55f);
		isDepressor = true;
		setImage(mouthOpen);
		uvula.color.setColor(Color.WHITE);
		
		// Any remaining sore throat turns the uvula red and makes it pulse; otherwise it stays
		// white from the line above.
		if (Global.currentPatient.numSoreThroat > 0) {
			uvula.color.setColor(Color.RED);
			uvula.clearEffects();
			
			PulseEffect fx = new PulseEffect();
			fx.setScaleFactor(1.1f);
			fx.setTimeToFinish(250);
			uvula.addEffect(fx);
		}
	}
	
	@Override
	public void doCollision(CollisionObject otherObj) {
		if (otherObj instanceof Thermometer) {
			// The HUD thermometer becomes opaque the first time contact finds its fourth color
			// component at zero.
			if (Global.hudScreen.thermo.color.color[3] == 0) {
				Global.hudScreen.thermo.color.setOpacity(1);
			}
			
			timer.update();
			if (timer.isTimeUp()) {
				timer.reset();
				// Each 500 interval ticks the thermometer once; only when tick() returns true is
				// the temperature cleared and the HUD rechecked.
				if (Global.hudScreen.thermo.tick()) {
					Global.hudScreen.items[5].onUp(null);
					Global.currentPatient.numTemperature = 0;
					Global.hudScreen.checkTools();
					Global.hudScreen.checkWin();
				}
			}
		} else 
		if (otherObj instanceof Pill) {
			// A pill acts on the first contact call, with no timer.
			MySound.play(MySound.swallow);
			Global.hudScreen.items[5].onUp(null);
			Global.currentPatient.numFever = 0;
			Global.hudScreen.checkTools();
			Global.hudScreen.checkWin();
		} else
		if (otherObj instanceof TongueDepressor) {
			// The zoom and open() run only on the first contact, because open() sets isDepressor.
			if (!isDepressor) {
				ScaleEffect fx = new ScaleEffect();
				fx.setEndSize(7);
				fx.setTimeToFinish(250);
				Global.gameScreen.addEffect(fx);
				MoveToPos move = new MoveToPos();
				// The screen scales up to 7 and pans to (-0.75, -1.75) times the half view size,
				// both over 250, centering the open mouth.
				move.setFinalPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame * .75f, -ObjectRegistry.contextParameters.halfViewHeightInGame * 1.75f);
				move.setTimeToFinish(250);
				Global.gameScreen.addEffect(move);				
				open();
			}			

			depressorTimer.update();
			if (depressorTimer.isTimeUp()) {
				depressorTimer.reset();
				Global.currentPatient.numDepressor = 0;
				Global.hudScreen.items[7].onUp(null);
				Global.hudScreen.checkTools();
				Global.hudScreen.checkWin();
			}
		} else 
		if (otherObj instanceof Inhaler) {
			if (!isDepressor) {
				ScaleEffect fx = new ScaleEffect();
				fx.setEndSize(7);
				fx.setTimeToFinish(250);
				Global.gameScreen.addEffect(fx);
				MoveToPos move = new MoveToPos();
				move.setFinalPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame * .75f, -ObjectRegistry.contextParameters.halfViewHeightInGame * 1.75f);
				move.setTimeToFinish(250);
				Global.gameScreen.addEffect(move);				
				open();
			}			

			inhalerTimer.update();
			if (inhalerTimer.isTimeUp()) {
				MySound.play(MySound.spray);
				inhalerTimer.reset();
				Global.currentPatient.numSoreThroat--;
				// num is read after the decrement; with num = 2 the green and blue bytes are (1 -
				// 2/3) * 255 = 85, giving a pink uvula, while 3 gives pure red and 0 gives white.
				float num = Global.currentPatient.numSoreThroat;
				((Inhaler)otherObj).spray();
				
				uvula.color.setColorByte(255, (int)((1 - num / 3f) * 255), (int)((1 - num / 3f) * 255), 255);
				Global.hudScreen.checkTools();
				Global.hudScreen.checkWin();
			}						
		}
	}

}
