/*
 * Drag tool for covering cuts. Pressing the icon hides it, attaches a Bandaid to the parent and
 * the collision manager, zooms the game screen to 1.3×, and shows arrows on cut injuries. onMove
 * keeps the bandaid offset from the pointer in world space. onUp undoes each step and zooms back
 * to 1×, so onDown and onUp must come in pairs.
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

public class BandaidPackUI extends ItemUI {
	
	/**
	 * One instance, at half scale, reused for every drag.
	 */
	Bandaid bandaid;

	public BandaidPackUI()
	{
		icon = new UIObject();
		icon.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("bandaidpack"));
		this.add(icon);
		bandaid = new Bandaid();
		bandaid.imageScale.setBaseValue(.5f);
		
	}
	@Override
	public void onDown(InputEventPointer ep) {
		// Shows the check mark immediately when no cuts remain, but the drag still starts.
		if(Global.currentPatient.numCuts == 0)
			showCheck();
		
		// Captures scale and position around clearEffects so the new zoom starts from the current
		// values.
		float scaleVal = Global.gameScreen.imageScale.getBase();
		
		prevPos.setVector(Global.gameScreen.position);
		
		Global.gameScreen.clearEffects();
		Global.gameScreen.imageScale.setBaseValue(scaleVal);
		Global.gameScreen.position.setVector(prevPos);
		
		ScaleEffect scaleE = new ScaleEffect();
		scaleE.setEndSize(1.3f);
		scaleE.setTimeToFinish(250);
	  	Global.gameScreen.addEffect(scaleE);
	  	
	  	
	  	onMove(ep);
	  	Global.collisionManager.add(bandaid);	
	  	parent.add(bandaid);
	  	icon.color.setOpacity(0f);
	  	
	 	LinkedListNode node = Global.currentPatient.injuryLayer.getChildrenRoot();
	  	
	  	while(node != null)
	  	{
	  		BodyCollision bc = (BodyCollision)node.object;
	  		// Only cut-type injuries get arrows.
	  		if(bc.type == BodyCollision.InjuryType.Cut)
	  			bc.showArrow();
	  		
	  		node = node.Next;
	  	}
	  	MySound.play(MySound.whoosh);
	}

	@Override
	public void onMove(InputEventPointer ep) {
		pointerTemp.setVector(ep.down);
		ObjectRegistry.camera.getCamToWorld(pointerTemp);
		// Offset in Y by 0.75 of the bandaid's scaled height from the pointer's world position.
		bandaid.setPosition(pointerTemp.X, pointerTemp.Y + bandaid.getScaledHeight() * .75f, 0);
	}

	@Override
	public void onUp(InputEventPointer ep) {
		float scaleVal = Global.gameScreen.imageScale.getBase();
		
		prevPos.setVector(Global.gameScreen.position);
		
		Global.gameScreen.clearEffects();
		Global.gameScreen.imageScale.setBaseValue(scaleVal);
		Global.gameScreen.position.setVector(prevPos);
		
		ScaleEffect scaleE = new ScaleEffect();
		scaleE.setEndSize(1f);
		scaleE.setTimeToFinish(250);
	  	Global.gameScreen.addEffect(scaleE);
	  	
		// Reverses onDown, which makes the bandaid stop colliding and leave the scene.
		Global.collisionManager.remove(bandaid);	
		parent.remove(bandaid);
	  	icon.color.setOpacity(1f);
	  	LinkedListNode node = Global.currentPatient.injuryLayer.getChildrenRoot();
	  	
	  	while(node != null)
	  	{
	  		BodyCollision bc = (BodyCollision)node.object;
	  		if(bc.type == BodyCollision.InjuryType.Cut)
	  			bc.hideArrow();
	  		
	  		node = node.Next;
	  	}
	}

	@Override 
	public void onPressed(InputEventPointer ep) {
		
	}
	@Override
	public boolean checkTool()
	{
		// <= 0 also treats negative counts as finished; returns true once the check is shown.
		if(Global.currentPatient.numCuts <= 0)
		{
			showCheck();
			return true;
		}
		return false;
	}
}
