/*
 * Drives a toolbar item that, while the pointer is held down, zooms the game screen toward the
 * ear, fades in the ear canal and makes the current tool follow the pointer as a collidable.
 * onDown sets up the zoom, registers currentTool with the collision manager and with the parent,
 * and hides the icon; onMove places the tool at each pointer event; onUp reverses each of these
 * steps. toggleItem slides the icon out and back, swapping its image at the far end of the slide.
 * Both onDown and checkTool show the check mark once the current patient has no pink eyes left.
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
import com.wellelia.pixelengine.Utility.Vector3;

public class OtoscopeUI extends ItemUI
{
	Otoscope otoscope;
	/**
	 * Saved resting position of the icon, read by the slide-back callback in toggleItem.
	 */
	private Vector3 tempPos = new Vector3();
	/**
	 * Selected icon index, starting at 0: 0 shows the otoscope icon and any other value the swab
	 * icon.
	 */
	private int currentSelection;
	private DrawableImage otoscopeIcon;
	private DrawableImage swabIcon;
	private CollisionObject currentTool;
	
	public OtoscopeUI()
	{			
		icon = new UIObject();
		icon.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("otoscope"));
		add(icon);
				
		otoscope = new Otoscope();
		otoscope.imageScale.setBaseValue(2f);
		
		otoscopeIcon = ObjectRegistry.libraryDrawableImage.getNewImage("otoscope");
		swabIcon = ObjectRegistry.libraryDrawableImage.getNewImage("swab");
		
		currentTool = otoscope;
	}
	
	public void toggleItem(int selection)
	{
		// Reselecting the current index returns early, so no slide or sound plays.
		if (currentSelection == selection)
		{
			return;
		}
		
		currentSelection = selection;
		// Copied before the slide starts because position changes while it runs.
		tempPos.setVector(position);
		MySound.play(MySound.whoosh2);
		
		MoveToPos move = new MoveToPos();
		// Slides left by three scaled half-widths; a half-width of 20 moves the icon 60 units
		// left.
		move.setFinalPosition(position.X - getScaledHalfWidth() * 3 , position.Y);
		move.setCallback(new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				// Runs when the slide-out finishes, so the image swaps at the far end before the
				// icon returns to tempPos.
				MoveToPos move = new MoveToPos();
				move.setFinalPosition(tempPos);
				
				if (currentSelection == 0)
				{
					currentTool = otoscope;
					icon.setImage(otoscopeIcon);
				}
				else
				{
					currentTool = otoscope;
					icon.setImage(swabIcon);
				}
						
				addEffect(move);
			}
		});
		addEffect(move);
	}

	@Override
	public void onDown(InputEventPointer pointer) 
	{	
		if (Global.currentPatient.numPinkEyes == 0)
		{
			showCheck();
		}
		
		// Scale and position are saved before clearEffects and written back after it, so the new
		// effects start from wherever an interrupted zoom had reached.
		float scale = Global.gameScreen.imageScale.getBase();
		prevPos.setVector(Global.gameScreen.position);
		Global.gameScreen.clearEffects();
		Global.gameScreen.imageScale.setBaseValue(scale);
		Global.gameScreen.position.setVector(prevPos);
		
		ScaleEffect fx = new ScaleEffect();
		// Zooms to 12 times over 250 ms while moving the screen 2.3 half-view widths along X and 5
		// half-view heights along negative Y.
		fx.setEndSize(12f);
		fx.setTimeToFinish(250);			
		Global.gameScreen.addEffect(fx);
		
		MoveToPos move = new MoveToPos();
		move.setFinalPosition(ObjectRegistry.contextParameters.halfViewWidthInGame*2.3f, -ObjectRegistry.contextParameters.halfViewHeightInGame*5);
		move.setTimeToFinish(250);
		Global.gameScreen.addEffect(move);
		
		FadeEffect fx1 = new FadeEffect();
		fx1.setEndOpacity(1f);
		fx1.setTimeToFinish(250);
		Global.currentPatient.head.earCanal.addEffect(fx1);
		
		// Places the tool under the pointer before it is added, so it first appears at the touch
		// point.
		onMove(pointer);
		Global.collisionManager.add(currentTool);
		Global.currentPatient.head.earCanal.addCollidable();
		parent.add(currentTool);
	
		// The icon stays hidden while the tool is dragged; onUp restores it.
		icon.color.setOpacity(0);
		
		MySound.play(MySound.whoosh);
	}
	
	public void onMove(InputEventPointer pointer)
	{
		pointerTemp.setVector(pointer.down);
		ObjectRegistry.camera.getCamToWorld(pointerTemp);
		// The Y offset of a quarter of the tool's scaled height keeps the tool off the touch
		// point.
		currentTool.position.setVector(pointerTemp.X, pointerTemp.Y + currentTool.getScaledHeight() * .25f, 0);
	}	
	
	public void onUp(InputEventPointer pointer)
	{
		// Same save and restore as onDown, then zooms back to scale 1 at the origin.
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
		
		FadeEffect fx1 = new FadeEffect();
		fx1.setEndOpacity(0);
		// The ear canal fades out in 100 ms, faster than the 250 ms zoom back.
		fx1.setTimeToFinish(100);
		Global.currentPatient.head.earCanal.addEffect(fx1);
		
		Global.collisionManager.remove(currentTool);
		Global.currentPatient.head.earCanal.removeCollidable();
		parent.remove(currentTool);
		icon.color.setOpacity(1);
	}	
	
	public void onPressed(InputEventPointer pointer)
	{
		
	}

	@Override
		public boolean checkTool() 
		{
			// Using <= 0 also treats a negative count as finished.
			if (Global.currentPatient.numPinkEyes <= 0)
			{
				showCheck();
				return true;
			}
			return false;
	}
}
