/*
 * Drag tool for cleaning scrapes. Pressing the icon hides it, attaches an AlcoholCotton to the
 * parent and the collision manager, zooms the game screen to 1.3×, and shows arrows on scrape
 * injuries. During the drag, onMove keeps the cotton offset from the pointer in world coordinates.
 * onUp undoes each step and zooms back to 1×, so every onDown must be paired with an onUp that
 * removes the cotton it added.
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

public class AlcoholBottleUI extends ItemUI{
	
	/**
	 * Created once and reused for every drag, at half scale.
	 */
	AlcoholCotton cotton;
	
	public AlcoholBottleUI()
	{
		icon = new UIObject();
		icon.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("alcohol"));
		this.add(icon);
		cotton = new AlcoholCotton();
		cotton.imageScale.setBaseValue(.5f);
	}
	@Override
	public void onDown(InputEventPointer ep) {
		// With no scrapes left, the HUD rechecks its tools before the drag starts.
		if(Global.currentPatient.numScrapes == 0)
			Global.hudScreen.checkTools();
				
		// Scale and position are captured before clearEffects and written back after it, so the
		// new zoom starts from the current values.
		float scaleVal = Global.gameScreen.imageScale.getBase();
		
		prevPos.setVector(Global.gameScreen.position);
		
		Global.gameScreen.clearEffects();
		Global.gameScreen.imageScale.setBaseValue(scaleVal);
		Global.gameScreen.position.setVector(prevPos);
			
		ScaleEffect scaleE = new ScaleEffect();
		scaleE.setEndSize(1.3f);
		scaleE.setTimeToFinish(250);
	  	Global.gameScreen.addEffect(scaleE);
	  	
	  	
	  	// Positions the cotton at the pointer before it is added to the scene.
	  	onMove(ep);
	  	Global.collisionManager.add(cotton);	
	  	parent.add(cotton);
	  	icon.color.setOpacity(0f);
	  	
	 	
	  	LinkedListNode node = Global.currentPatient.injuryLayer.getChildrenRoot();
	  	
	  	while(node != null)
	  	{
	  		BodyCollision bc = (BodyCollision)node.object;
	  		// Only scrape-type injuries get a guiding arrow.
	  		if(bc.type == BodyCollision.InjuryType.Scrape)
	  			bc.showArrow();
	  		
	  		node = node.Next;
	  	}
	  	MySound.play(MySound.whoosh);
	}

	@Override
	public void onMove(InputEventPointer ep) {
		pointerTemp.setVector(ep.down);
		ObjectRegistry.camera.getCamToWorld(pointerTemp);
		// The cotton is offset in Y by 0.75 of its scaled height from the converted pointer; a
		// height of 80 shifts it 60 units.
		cotton.setPosition(pointerTemp.X, pointerTemp.Y + cotton.getScaledHeight() * .75f, 0);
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
	  	
		Global.collisionManager.remove(cotton);	
		parent.remove(cotton);
	  	Global.hudScreen.hideMag();
	  	icon.color.setOpacity(1f);
	  	
	  	LinkedListNode node = Global.currentPatient.injuryLayer.getChildrenRoot();
	  	
	  	while(node != null)
	  	{
	  		BodyCollision bc = (BodyCollision)node.object;
	  		if(bc.type == BodyCollision.InjuryType.Scrape)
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
		// Uses <= 0, so a count below zero still counts as done; returns true after showing the
		// check.
		if(Global.currentPatient.numScrapes <= 0)
		{
			showCheck();
			return true;
		}
		return false;
	}
}
