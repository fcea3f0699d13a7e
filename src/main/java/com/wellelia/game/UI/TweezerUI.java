/*
 * A toolbar item for dragging the tweezer; unlike the other items it has no unlock requirement.
 * onDown zooms the game screen to 1.3, registers the tweezer, hides the icon and shows arrows on
 * every thorn-type injury. onMove tracks the pointer. onUp restores scale 1, opens the tweezer and
 * hides the pan and arrows. checkTool reports done once the patient has no thorns left.
 */
package com.wellelia.game.UI;

import com.wellelia.game.Global;
import com.wellelia.game.Kid.BodyCollision;
import com.wellelia.game.MySound;
import com.wellelia.pixelengine.Effects.ScaleEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.LinkedListNode;

public class TweezerUI extends ItemUI
{	
	Tweezer tweezer;
	
	public TweezerUI()
	{
		super();
		
		icon = new UIObject();
		icon.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("tweezeropen"));
		add(icon);
		
		tweezer = new Tweezer();
	}
	
	@Override
	public void onDown(InputEventPointer pointer) 
	{
		if(Global.currentPatient.numThorns == 0)
			showCheck();
		
		// Scale and position are saved before clearEffects and written back after it, so a running
		// zoom stops in place rather than snapping.
		float scale = Global.gameScreen.imageScale.getBase();
		prevPos.setVector(Global.gameScreen.position);
		Global.gameScreen.clearEffects();
		Global.gameScreen.imageScale.setBaseValue(scale);
		Global.gameScreen.position.setVector(prevPos);

		ScaleEffect fx = new ScaleEffect();
		fx.setEndSize(1.3f);
		fx.setTimeToFinish(250);
		Global.gameScreen.addEffect(fx);

		onMove(pointer);
		Global.collisionManager.add(tweezer);
		parent.add(tweezer);
		icon.color.setOpacity(0);
		
		// Walks the injury layer's child list; each child is cast to BodyCollision, so any other
		// type there would throw ClassCastException.
		for(LinkedListNode root = Global.currentPatient.injuryLayer.getChildrenRoot(); root != null; root = root.Next)
		{
			BodyCollision obj = (BodyCollision)root.object;
			if(obj.type == BodyCollision.InjuryType.Thorn)
				obj.showArrow();
		}
		
		MySound.play(MySound.whoosh);
	}
	
	@Override
	public void onMove(InputEventPointer pointer) 
	{
		pointerTemp.setVector(pointer.down);
		ObjectRegistry.camera.getCamToWorld(pointerTemp);
		
		// Offsets the tweezer on Y by 0.75 of its scaled height; a height of 80 gives 60 units.
		tweezer.setPosition(pointerTemp.X, pointerTemp.Y+tweezer.getScaledHeight()*0.75f, 0);
	}
	
	@Override
	public void onUp(InputEventPointer pointer) 
	{
		// Only the scale is animated back to 1; this item never moves the screen, so no position
		// effect is needed.
		float scale = Global.gameScreen.imageScale.getBase();
		prevPos.setVector(Global.gameScreen.position);
		Global.gameScreen.clearEffects();
		Global.gameScreen.imageScale.setBaseValue(scale);
		Global.gameScreen.position.setVector(prevPos);

		ScaleEffect fx = new ScaleEffect();
		fx.setEndSize(1f);
		fx.setTimeToFinish(250);
		Global.gameScreen.addEffect(fx);

		Global.collisionManager.remove(tweezer);
		parent.remove(tweezer);
		icon.color.setOpacity(1);
		// Opening on release triggers addToInjury for a set thorn and hides the thorn image, so a
		// fresh grab starts open.
		tweezer.openTweezer();
		
		Global.hudScreen.hidePan();
		
		for(LinkedListNode root = Global.currentPatient.injuryLayer.getChildrenRoot(); root != null; root = root.Next)
		{
			BodyCollision obj = (BodyCollision)root.object;
			if(obj.type == BodyCollision.InjuryType.Thorn)
				obj.hideArrow();
		}
	}
	
	@Override
	public void onPressed(InputEventPointer pointer) 
	{
	}

	@Override
	public boolean checkTool() 
	{
		// Zero or fewer thorns counts as done and shows the check mark.
		if(Global.currentPatient.numThorns <= 0)
		{
			showCheck();
			return true;
		}
		else
		{
			return false;
		}
	}
}
