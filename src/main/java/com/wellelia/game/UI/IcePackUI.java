/*
 * Item box for the ice pack. Pressing zooms the game screen to 1.3, adds the ice pack to the
 * parent and to the collision manager, hides the icon and shows arrows on every bruise injury.
 * Moving keeps the pack under the pointer. Releasing reverses each of these steps.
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

public class IcePackUI extends ItemUI {

	IcePack icePack;
	
	public IcePackUI()
	{
		icon = new UIObject();
		icon.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("icepack"));
		add(icon);
		
		icePack = new IcePack();
		icePack.imageScale.setBaseValue(0.5f);
	}
	
	public void onDown(InputEventPointer pointer) {
		// At press time the box is marked done only when the bruise count is exactly 0.
		if(Global.currentPatient.numBruises == 0)
		{
			showCheck();
		}
		
		// Saves and restores scale and position around clearEffects so the zoom continues from the
		// current state.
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
		Global.collisionManager.add(icePack);
		parent.add(icePack);
		icon.color.setOpacity(0);
		
		// Walks the injury layer's child list; every child is cast to BodyCollision, and only
		// bruises get an arrow.
		LinkedListNode root = Global.currentPatient.injuryLayer.getChildrenRoot();
		while(root != null)
		{
			BodyCollision obj = (BodyCollision)root.object;
			if(obj.type == BodyCollision.InjuryType.Bruise)
			{
				obj.showArrow();
			}
			root = root.Next;
		}
		
		MySound.play(MySound.whoosh);
	}
	public void onMove(InputEventPointer pointer) {
		pointerTemp.setVector(pointer.down);
		ObjectRegistry.camera.getCamToWorld(pointerTemp);
		// Holds the pack 0.75 of its scaled height off the pointer on Y.
		icePack.setPosition(pointerTemp.X, pointerTemp.Y+icePack.getScaledHeight()*.75f,0);
	}
	public void onUp(InputEventPointer pointer) {
		float scale = Global.gameScreen.imageScale.getBase();
		prevPos.setVector(Global.gameScreen.position);
		Global.gameScreen.clearEffects();
		Global.gameScreen.imageScale.setBaseValue(scale);
		Global.gameScreen.position.setVector(prevPos);
		
		ScaleEffect fx = new ScaleEffect();
		fx.setEndSize(1);
		fx.setTimeToFinish(250);
		Global.gameScreen.addEffect(fx);
		
		Global.collisionManager.remove(icePack);
		parent.remove(icePack);
		icon.color.setOpacity(1);
		
		// Same walk as onDown, hiding the bruise arrows again.
		LinkedListNode root = Global.currentPatient.injuryLayer.getChildrenRoot();
		while(root != null)
		{
			BodyCollision obj = (BodyCollision)root.object;
			if(obj.type == BodyCollision.InjuryType.Bruise)
			{
				obj.hideArrow();
			}
			root = root.Next;
		}
	}
	public void onPressed(InputEventPointer pointer) {}
	@Override
	public boolean checkTool() {
		// Returns true, and shows the check, once no bruises remain.
		boolean show = false;
		if(Global.currentPatient.numBruises <= 0)
		{
			show = true;
			showCheck();
		}
		return show;
	}
}
