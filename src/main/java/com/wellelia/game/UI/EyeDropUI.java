/*
 * Drag tool for treating pink eye. On press it hides the icon, zooms the game screen to 1.75× and
 * moves it to Y = -0.6 × the half view height. It also registers the eye drop and both of the
 * patient's eyes with the collision manager for the length of the drag. onMove tracks the pointer
 * in world space. onUp zooms back to 1×, returns the screen to (0, 0) and removes all three
 * collision objects. Arrows appear only on eyes whose injury type is Eye.
 */
package com.wellelia.game.UI;

import com.wellelia.game.Global;
import com.wellelia.game.Kid.BodyCollision;
import com.wellelia.game.MySound;
import com.wellelia.pixelengine.Effects.MoveToPos;
import com.wellelia.pixelengine.Effects.ScaleEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;

public class EyeDropUI extends ItemUI{
	

	/**
	 * Created once and reused for every drag, kept at its default scale.
	 */
	EyeDrop eyeDrop;

	public EyeDropUI()
	{
		icon = new UIObject();
		icon.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("eyedrop"));
		this.add(icon);
		eyeDrop = new EyeDrop();
		
	}
	@Override
	public void onDown(InputEventPointer ep) {
		// Shows the check immediately when no pink eyes remain, but the drag still starts.
		if(Global.currentPatient.numPinkEyes == 0)
			showCheck();
		
		// Scale and position are captured before clearEffects and restored after it, so both new
		// effects start from the current state.
		float scaleVal = Global.gameScreen.imageScale.getBase();
		
		prevPos.setVector(Global.gameScreen.position);
		
		Global.gameScreen.clearEffects();
		Global.gameScreen.imageScale.setBaseValue(scaleVal);
		Global.gameScreen.position.setVector(prevPos);
			
		ScaleEffect scaleE = new ScaleEffect();
		scaleE.setEndSize(1.75f);
		scaleE.setTimeToFinish(250);
	  	Global.gameScreen.addEffect(scaleE);
	  	
	  	MoveToPos moved = new MoveToPos();
	  	// Final Y is -0.6 × the half in-game view height; a half height of 400 gives -240. Runs
	  	// alongside the zoom over the same 250 ms.
	  	moved.setFinalPosition(0, -ObjectRegistry.contextParameters.halfViewHeightInGame * .6f);
	  	moved.setTimeToFinish(250);
	  	Global.gameScreen.addEffect(moved);
	  	
	  	
	  	onMove(ep);
	  	Global.collisionManager.add(eyeDrop);	
	  	// Eyes take part in collision only during the drag; onUp removes them again.
	  	Global.collisionManager.add(Global.currentPatient.head.leftEye);
	  	Global.collisionManager.add(Global.currentPatient.head.rightEye);
	  	
	  	parent.add(eyeDrop);
	  	icon.color.setOpacity(0f);
	  	
	  	// Each eye is checked separately, so only injured eyes get an arrow.
	  	if(Global.currentPatient.head.leftEye.type == BodyCollision.InjuryType.Eye)
	  		Global.currentPatient.head.leftEye.showArrow();
	  	if(Global.currentPatient.head.rightEye.type == BodyCollision.InjuryType.Eye)
	  		Global.currentPatient.head.rightEye.showArrow();
	  	
	 	
	  	MySound.play(MySound.whoosh);			
	}

	@Override
	public void onMove(InputEventPointer ep) {
		pointerTemp.setVector(ep.down);
		ObjectRegistry.camera.getCamToWorld(pointerTemp);
		// Offset in Y by 0.75 of the drop's scaled height from the pointer's world position.
		eyeDrop.position.setVector(pointerTemp.X, pointerTemp.Y + eyeDrop.getScaledHeight() * .75f, 0);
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
	  	
	  	MoveToPos moved = new MoveToPos();
	  	// Moves the screen back to the origin while it scales back down.
	  	moved.setFinalPosition(0, 0);
	  	moved.setTimeToFinish(250);
	  	Global.gameScreen.addEffect(moved);
	  	
		Global.collisionManager.remove(eyeDrop);	
		Global.collisionManager.remove(Global.currentPatient.head.leftEye);	
		Global.collisionManager.remove(Global.currentPatient.head.rightEye);	
		
		parent.remove(eyeDrop);
	  	icon.color.setOpacity(1f);
	  	if(Global.currentPatient.head.leftEye.type == BodyCollision.InjuryType.Eye)
	  		Global.currentPatient.head.leftEye.hideArrow();
	  	if(Global.currentPatient.head.rightEye.type == BodyCollision.InjuryType.Eye)
	  		Global.currentPatient.head.rightEye.hideArrow();
	  	
	  	
	}

	@Override
	public void onPressed(InputEventPointer ep) {
		
	}
	@Override
	public boolean checkTool()
	{
		// Returns true and shows the check once the pink-eye count is zero or below.
		if(Global.currentPatient.numPinkEyes <= 0)
		{
			showCheck();
			return true;
		}
		return false;
	}
	
}
