/*
 * Drives a lockable toolbar item offering a stethoscope and an electrode, usable only once the
 * saved "treated" count reaches requirement. Below that count onDown just shows an unlock dialog;
 * otherwise it zooms the game screen, makes currentTool follow the pointer as a collidable,
 * registers the patient's mouth for collisions and shows the heart with its arrow. onUp undoes the
 * zoom and tool registration, hides the heart and the mouth arrow, and fades the HUD thermometer
 * after a delay. checkTool picks the tool from the patient's remaining stethoscope and heart
 * counts through toggleItem, which slides the icon out, swaps tool and image, then slides it back.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.MySound;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Effects.MoveToPos;
import com.wellelia.pixelengine.Effects.ScaleEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelHelper;
import com.wellelia.pixelengine.Utility.Vector3;

public class StethoscopeUI extends ItemUI
{
	Electrode electrode;
	Stethoscope stethoscope;
	private Vector3 tempPos = new Vector3();
	private int currentSelection;
	private CollisionObject currentTool;
	/**
	 * Both icon images load at field initialisation, before the constructor body runs.
	 */
	private DrawableImage stethoscopeIcon = ObjectRegistry.libraryDrawableImage.getNewImage("stethoscope");
	private DrawableImage electordeIcon = ObjectRegistry.libraryDrawableImage.getNewImage("electrode");
	
	public StethoscopeUI()
	{		
		icon = new UIObject();
		icon.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("stethoscope"));
		add(icon);
				
		electrode = new Electrode();
		electrode.imageScale.setBaseValue(1.5f);
		
		stethoscope = new Stethoscope();
		stethoscope.imageScale.setBaseValue(1.75f);

		currentTool = stethoscope;
		
		add(lock);
		// Number of treated kids needed; onDown and checkTool compare it with the saved "treated"
		// preference.
		requirement = 14;
		toolName = "stethoscope";
	}

	public void toggleItem(int selection)
	{
		if (currentSelection == selection)
		{
			return;
		}
		
		currentSelection = selection;
		tempPos.setVector(position);
		MySound.play(MySound.whoosh2);
		
		MoveToPos move = new MoveToPos();
		move.setFinalPosition(position.X - getScaledHalfWidth() * 3 , position.Y);
		move.setCallback(new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				MoveToPos move = new MoveToPos();
				move.setFinalPosition(tempPos);
				
				// Selection 0 picks the stethoscope; any other value picks the electrode.
				if (currentSelection == 0)
				{
					currentTool = stethoscope;
					
					icon.setImage(stethoscopeIcon);
				}
				else
				{
					currentTool = electrode;
					icon.setImage(electordeIcon);
				}
						
				addEffect(move);
			}
		});
		addEffect(move);
	}
	
	@Override
	public void onDown(InputEventPointer pointer) 
	{	
		// A missing preference reads as 0, so the tool starts locked.
		int numKid = PixelHelper.getPrefInt("treated", 0);	
		if (numKid < requirement)
		{
			// With requirement 14 this reads "Treat 14 kids to" and "unlock the stethoscope" on
			// two lines.
			Global.dialogScreen.setText("Treat " +requirement+" kids to\nunlock the "+toolName);
			Global.dialogScreen.activate();
		}
		else
		{
			// Scale and position are saved around clearEffects so the new zoom starts from
			// wherever an interrupted one had reached.
			float scale = Global.gameScreen.imageScale.getBase();
			prevPos.setVector(Global.gameScreen.position);
			Global.gameScreen.clearEffects();
			Global.gameScreen.imageScale.setBaseValue(scale);
			Global.gameScreen.position.setVector(prevPos);
			
			ScaleEffect fx = new ScaleEffect();
			// Zooms to 1.75 times over 250 ms and shifts the screen 0.6 half-view heights along
			// negative Y.
			fx.setEndSize(1.75f);
			fx.setTimeToFinish(250);			
			Global.gameScreen.addEffect(fx);
			
			MoveToPos move = new MoveToPos();
			move.setFinalPosition(0, -ObjectRegistry.contextParameters.halfViewHeightInGame*.6f);
			move.setTimeToFinish(250);
			Global.gameScreen.addEffect(move);
			
			// Places the tool at the pointer before adding it, so it first appears at the touch
			// point.
			onMove(pointer);
			Global.collisionManager.add(currentTool);
			parent.add(currentTool);
			Global.collisionManager.add(Global.currentPatient.head.mouth);
			
			icon.color.setOpacity(0);
			
			// Restarts the heart's counter and shows the heart with its arrow for this press; onUp
			// hides the heart again.
			Global.currentPatient.heart.counter = 0;
			Global.currentPatient.heart.color.setOpacity(1);
			Global.currentPatient.heart.showArrow();
			
			MySound.play(MySound.whoosh);
		}
	}
	
	public void onMove(InputEventPointer pointer)
	{
		pointerTemp.setVector(pointer.down);
		ObjectRegistry.camera.getCamToWorld(pointerTemp);
		// Offsets the tool by three quarters of its scaled height in Y so it sits away from the
		// touch point.
		currentTool.setPosition(pointerTemp.X, pointerTemp.Y + currentTool.getScaledHeight() * .75f, 0);
	}	
	
	public void onUp(InputEventPointer pointer)
	{
		float scale = Global.gameScreen.imageScale.getBase();		
		prevPos.setVector(Global.gameScreen.position);
		Global.gameScreen.clearEffects();
		Global.gameScreen.imageScale.setBaseValue(scale);
		Global.gameScreen.position.setVector(prevPos);
		
		ScaleEffect fx = new ScaleEffect();
		fx.setEndSize(1f);
		fx.setTimeToFinish(250);			
		Global.gameScreen.addEffect(fx);
		
		MoveToPos move = new MoveToPos();
		move.setFinalPosition(0, 0);
		move.setTimeToFinish(250);
		Global.gameScreen.addEffect(move);
		
		Global.collisionManager.remove(currentTool);
		parent.remove(currentTool);
		icon.color.setOpacity(1);
		
		// The heart hides at once, while the HUD thermometer fade waits 500 ms before starting.
		Global.currentPatient.heart.color.setOpacity(0);
		Global.currentPatient.head.mouth.hideArrow();
		
		FadeEffect fade = new FadeEffect();
		fade.setEndOpacity(0);
		fade.setWaitTime(500);
		Global.hudScreen.thermo.addEffect(fade);
	}
	
	public void onPressed(InputEventPointer pointer)
	{
		
	}

	@Override
	public boolean checkTool() 
	{
		int numKid = PixelHelper.getPrefInt("treated", 0);	
		// While locked it returns true and leaves the selection alone.
		if (numKid < requirement)
		{
			return true;
		}
		else
		{
			// With numStethoscope 0 and numHeart 2 it switches to the electrode and returns false;
			// with both counts at 0 it shows the stethoscope with the check and returns true;
			// otherwise it keeps the stethoscope without the check.
			if (Global.currentPatient.numStethoscope <= 0 && Global.currentPatient.numHeart > 0)
			{
				hideCheck();
				toggleItem(1);
			}
			else if (Global.currentPatient.numStethoscope <= 0 && Global.currentPatient.numHeart <= 0)
			{
				toggleItem(0);
				showCheck();
				return true;
			}				
			else
			{
				toggleItem(0);
				hideCheck();
			}
			return false;
		}
	}
}
