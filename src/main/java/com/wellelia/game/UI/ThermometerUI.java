/*
 * A toolbar item that lets the player drag either a thermometer or a pill over the game screen. It
 * stays locked until the stored "treated" count reaches requirement (7), and until then a press
 * only opens a dialog. Once unlocked, onDown zooms and shifts the game screen and registers
 * currentTool for collisions, onMove keeps the tool under the pointer, and onUp undoes the zoom
 * and detaches the tool. checkTool reads the patient's temperature and fever counts and calls
 * toggleItem, which slides the icon out, swaps tool and icon when the slide ends, then slides it
 * back.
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

public class ThermometerUI extends ItemUI 
{
	/**
	 * 0 selects the thermometer and any other value the pill; it starts at 0 to match currentTool,
	 * so toggleItem(0) does nothing until a switch to 1 has happened.
	 */
	private int currentSelection;
	/**
	 * Holds the icon's resting position when a swap starts, so the return move in the callback can
	 * aim back at it.
	 */
	private Vector3 tempPos = new Vector3();
	private DrawableImage thermometerIcon = ObjectRegistry.libraryDrawableImage.getNewImage("thermometer");
	private DrawableImage pillbottleIcon = ObjectRegistry.libraryDrawableImage.getNewImage("pillbottle");
	
	Thermometer thermometer;
	Pill pill;
	/**
	 * Changed only inside toggleItem's callback, so the dragged tool changes when the slide-out
	 * finishes, not when currentSelection changes.
	 */
	private CollisionObject currentTool;
	
	public ThermometerUI()
	{
		super();
		
		icon = new UIObject();
		icon.setImage(thermometerIcon);
		add(icon);
		
		thermometer = new Thermometer();
		thermometer.imageScale.setBaseValue(1.25f);
		
		pill = new Pill();
		pill.imageScale.setBaseValue(0.75f);
		currentTool = thermometer;
		
		add(lock);
		
		// Compared with the stored treated count in both onDown and checkTool.
		requirement = 7;
		toolName = "thermometer";
	}
	
	@Override
	public void toggleItem(int selection) 
	{
		// Asking for the selection already chosen does nothing, so repeated checkTool calls
		// neither replay the sound nor restart the slide.
		if(currentSelection != selection)
		{
			currentSelection = selection;
			tempPos.setVector(position);
			MySound.play(MySound.whoosh2);
			
			MoveToPos move = new MoveToPos();
			// Slides left by three scaled half-widths; a half-width of 20 moves the icon 60 units.
			move.setFinalPosition(position.X - getScaledHalfWidth()*3, position.Y);
			// Runs when the slide-out ends, reads currentSelection at that moment, swaps tool and
			// icon, then starts the move back to tempPos.
			move.setCallback(new GenericCallback()
			{
				@Override
				public void doCallback() 
				{
					MoveToPos move = new MoveToPos();
					move.setFinalPosition(tempPos);
					
					if(currentSelection == 0)
					{
						currentTool = thermometer;
						icon.setImage(thermometerIcon);
					}
					else
					{
						currentTool = pill;
						icon.setImage(pillbottleIcon);
					}
					addEffect(move);
				}
			});
			addEffect(move);
		}
	}
	
	@Override
	public void onDown(InputEventPointer pointer) 
	{
		// Defaults to 0 when nothing is stored, so on a fresh install the tool shows the unlock
		// dialog.
		int numKid = PixelHelper.getPrefInt("treated", 0);

		if(numKid < requirement)
		{
			Global.dialogScreen.setText("Treat " + requirement + " kids to\nunlock the " + toolName);
			Global.dialogScreen.activate();
		} 
		else
		{
			if(Global.currentPatient.numCuts == 0)
				showCheck();
			
			Global.hudScreen.thermo.resetThermo();
			
			// Base scale and position are saved before clearEffects and written back after it, so
			// a zoom cut off mid-way resumes from its current state instead of jumping.
			float scale = Global.gameScreen.imageScale.getBase();
			prevPos.setVector(Global.gameScreen.position);
			Global.gameScreen.clearEffects();
			Global.gameScreen.imageScale.setBaseValue(scale);
			Global.gameScreen.position.setVector(prevPos);

			// Zooms to 1.75 over 250 ms and moves the screen to a Y of -0.6 half view heights; a
			// half view height of 100 gives -60.
			ScaleEffect fx = new ScaleEffect();
			fx.setEndSize(1.75f);
			fx.setTimeToFinish(250);
			Global.gameScreen.addEffect(fx);
			
			MoveToPos move = new MoveToPos();
			move.setFinalPosition(0, -ObjectRegistry.contextParameters.halfViewHeightInGame*0.6f);
			move.setTimeToFinish(250);
			Global.gameScreen.addEffect(move);

			// Places the tool at the pointer before it is added to the scene, so it does not
			// appear at a stale position.
			onMove(pointer);
			Global.collisionManager.add(currentTool);
			parent.add(currentTool);
			Global.collisionManager.add(Global.currentPatient.head.mouth);
			// The icon is hidden while its tool is being dragged; onUp sets it back to full
			// opacity.
			icon.color.setOpacity(0);
			Global.currentPatient.head.mouth.showArrow();
			
			MySound.play(MySound.whoosh);
		}
	}
	
	@Override
	public void onMove(InputEventPointer pointer) 
	{
		// The pointer's down point is copied first, because the camera conversion writes its
		// result into pointerTemp.
		pointerTemp.setVector(pointer.down);
		ObjectRegistry.camera.getCamToWorld(pointerTemp);
		
		// Offsets the tool by 0.75 of its scaled height on Y; a height of 80 puts it 60 units from
		// the pointer.
		currentTool.setPosition(pointerTemp.X, pointerTemp.Y+currentTool.getScaledHeight()*0.75f, 0);
	}
	
	@Override
	public void onUp(InputEventPointer pointer) 
	{
		// Uses the same save-and-restore as onDown, then eases the zoom back to 1 and the position
		// to the origin.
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
		Global.currentPatient.head.mouth.hideArrow();
		
		// After a 500 ms wait, the HUD thermometer fades to fully transparent.
		FadeEffect fade = new FadeEffect();
		fade.setEndOpacity(0);
		fade.setWaitTime(500);
		Global.hudScreen.thermo.addEffect(fade);
	}
	
	@Override
	public void onPressed(InputEventPointer pointer) 
	{
	}

	@Override
	public boolean checkTool() 
	{
		// While the tool is locked this returns true. Otherwise, no temperature readings left with
		// fever remaining switches to the pill, hides the check and returns false. Neither left
		// switches back, shows the check and returns true. Any other case returns false. For
		// example, numTemperature 0 with numFever 2 selects the pill.
		int numKid = PixelHelper.getPrefInt("treated", 0);

		if(numKid < requirement)
		{
			return true;
		} 
		else
		{
			if(Global.currentPatient.numTemperature <= 0 && Global.currentPatient.numFever > 0)
			{
				hideCheck();
				toggleItem(1);
			}
			else if(Global.currentPatient.numTemperature <= 0 && Global.currentPatient.numFever <= 0)
			{
				toggleItem(0);
				showCheck();
				return true;
			}
			else
			{
				toggleItem(0);
				hideCheck();
				return false;
			}
		}
		// Reached only from the pill branch, which has no return of its own.
		return false;
	}
}
