/*
 * Drag-tool box that switches between a glucose monitor and a syringe. Pressing it does nothing
 * until the stored "treated" count reaches requirement; until then it shows a dialog. Once
 * unlocked, pressing zooms the game screen and attaches currentTool to the parent and to the
 * collision manager, and onMove then keeps the tool under the pointer. Releasing zooms back and
 * runs checkTool, which may call toggleItem. toggleItem slides the box out, swaps currentTool and
 * its icon in a callback, then slides the box back.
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

public class GlucoseMonitorUI extends ItemUI {

	/**
	 * Box's resting position, captured before the slide-out so the slide-back callback has a fixed
	 * target.
	 */
	private Vector3 tempPos = new Vector3();
	private DrawableImage glucoseMonitorIcon = ObjectRegistry.libraryDrawableImage.getNewImage("glucosemonitor");
	private DrawableImage syringeIcon = ObjectRegistry.libraryDrawableImage.getNewImage("syringe");
	/**
	 * 0 selects the monitor and any other value selects the syringe; it starts at 0, matching the
	 * initial currentTool.
	 */
	private int currentSelection;
	GlucoseMonitor monitor;
	Syringe syringe;
	
	/**
	 * Object being dragged, shared by onDown, onMove and onUp; only toggleItem's callback
	 * reassigns it.
	 */
	private CollisionObject currentTool;
	
	
	public GlucoseMonitorUI()
	{
		icon = new UIObject();
		icon.setImage(glucoseMonitorIcon);
		add(icon);
		
		monitor = new GlucoseMonitor();
		monitor.imageScale.setBaseValue(1.25f);
		
		syringe = new Syringe();
		syringe.imageScale.setBaseValue(1f);
		
		currentTool = monitor;
		
		add(lock);
		
		requirement = 25;
		toolName = "glucose monitor";
	}
	
	public void toggleItem(int selection)
	{
		// Asking for the current selection again does nothing, so repeated checkTool calls don't
		// replay the slide.
		if(currentSelection != selection)
		{
			currentSelection = selection;
			tempPos.setVector(position);
			MySound.play(MySound.whoosh2);
			
			// slide the box out, swap the tool, then slide it back
			MoveToPos move = new MoveToPos();
			// Slides left by three scaled half-widths, i.e. one and a half box widths: a
			// half-width of 50 moves it 150 units.
			move.setFinalPosition(position.X-getScaledHalfWidth()*3, position.Y);
			move.setCallback(new GenericCallback() {
				public void doCallback() {
					MoveToPos move = new MoveToPos();
					// Uses tempPos because position has moved by the time the slide-out finishes.
					move.setFinalPosition(tempPos);
					if(currentSelection == 0)
					{
						currentTool = monitor;
						icon.setImage(glucoseMonitorIcon);
					}
					else
					{
						currentTool = syringe;
						icon.setImage(syringeIcon);
					}
					addEffect(move);
				}
			});
			addEffect(move);
		}
	}

	public void onDown(InputEventPointer pointer) {
		// Treated-kids count from preferences, 0 when never stored.
		int numKid = PixelHelper.getPrefInt("treated", 0);
		if(numKid < requirement)
		{
			Global.dialogScreen.setText("Treat "+requirement+" kids to\nunlock the "+toolName);
			Global.dialogScreen.activate();
		}
		else
		{
			// With no glucose tests or shots left, the box is marked done even while the tool is
			// still usable.
			if(Global.currentPatient.numGlucose <= 0 && Global.currentPatient.numSyringe <= 0)
			{
				showCheck();
			}
			Global.hudScreen.glucoseMonitorUnit.resetMonitor();
			
			// clearEffects stops any running zoom, so the current scale and position are saved and
			// put back so the new zoom starts from where the screen is now.
			float scale = Global.gameScreen.imageScale.getBase();
			prevPos.setVector(Global.gameScreen.position);
			Global.gameScreen.clearEffects();
			Global.gameScreen.imageScale.setBaseValue(scale);
			Global.gameScreen.position.setVector(prevPos);
			
			ScaleEffect fx = new ScaleEffect();
			fx.setEndSize(1.75f);
			fx.setTimeToFinish(250);
			Global.gameScreen.addEffect(fx);
			MoveToPos move = new MoveToPos();
			// Y target is -0.6 of half the view height: with a half-height of 400 the screen moves
			// to Y = -240.
			move.setFinalPosition(0, -ObjectRegistry.contextParameters.halfViewHeightInGame*0.6f);
			move.setTimeToFinish(250);
			Global.gameScreen.addEffect(move);
			
			// Positions the tool under the pointer before it is added, so it does not appear at a
			// stale spot.
			onMove(pointer);
			// Drops any fade left over from a previous release and makes the tool fully visible
			// again.
			currentTool.clearEffects();
			currentTool.color.setOpacity(1);
			Global.collisionManager.add(currentTool);
			parent.add(currentTool);
			// Registers the patient's mouth with the collision manager as well, so it is checked
			// during the drag.
			Global.collisionManager.add(Global.currentPatient.head.mouth);
			icon.color.setOpacity(0);
			Global.currentPatient.shotArea.showArrow();
			Global.currentPatient.shotArea.color.setOpacity(0.5f);
			MySound.play(MySound.whoosh);
			
			if(currentTool instanceof Syringe)
			{
				((Syringe)currentTool).reset();
			}
		}
	}
	public void onMove(InputEventPointer pointer) {
		// Converts the pointer's down position from camera to world coordinates in place.
		pointerTemp.setVector(pointer.down);
		ObjectRegistry.camera.getCamToWorld(pointerTemp);
		// A syringe whose isShot is set stays where it is; every other tool follows the pointer.
		if(!(currentTool instanceof Syringe) ||!((Syringe)currentTool).isShot)
		{
			// Puts the tool 0.75 of its scaled height off the pointer on Y; a height of 100 gives
			// +75.
			currentTool.setPosition(pointerTemp.X, pointerTemp.Y+currentTool.getScaledHeight()*.75f,0);
		}
	}
	public void onUp(InputEventPointer pointer) {
		
		// Same save, clear and restore as onDown, this time zooming back to scale 1 at position
		// (0, 0).
		float scale = Global.gameScreen.imageScale.getBase();
		prevPos.setVector(Global.gameScreen.position);
		Global.gameScreen.clearEffects();
		Global.gameScreen.imageScale.setBaseValue(scale);
		Global.gameScreen.position.setVector(prevPos);
		
		ScaleEffect fx = new ScaleEffect();
		fx.setEndSize(1);
		fx.setTimeToFinish(250);
		Global.gameScreen.addEffect(fx);
		MoveToPos move = new MoveToPos();
		move.setFinalPosition(0, 0);
		move.setTimeToFinish(250);
		Global.gameScreen.addEffect(move);
		 
		icon.color.setOpacity(1);
		Global.currentPatient.shotArea.hideArrow();
		Global.currentPatient.shotArea.color.setOpacity(0);
		checkTool();
		Global.hudScreen.checkWin();
		
		// The syringe stays where it is and fades after a 500 ms wait; the callback removes the
		// syringe itself, since checkTool may have swapped currentTool by then.
		if(currentTool instanceof Syringe)
		{
			FadeEffect fade = new FadeEffect();
			fade.setEndOpacity(0);
			fade.setWaitTime(500);
			currentTool.addEffect(fade);
			// Leaves collision checks at once, so the syringe cannot collide during the 500 ms
			// wait before it fades.
			Global.collisionManager.remove(currentTool); 
			fade.setCallback(new GenericCallback() {
				public void doCallback() {
					Global.collisionManager.remove(syringe);
					parent.remove(syringe);
				}
			});
		}
		else
		{
			Global.collisionManager.remove(currentTool);
			parent.remove(currentTool);
		}
		
		// color[3] is the unit's alpha; it is faded only when it is currently visible.
		if(Global.hudScreen.glucoseMonitorUnit.color.color[3] > 0)
		{
			FadeEffect fade = new FadeEffect();
			fade.setEndOpacity(0);
			fade.setWaitTime(500);
			Global.hudScreen.glucoseMonitorUnit.addEffect(fade);
		}
	}
	public void onPressed(InputEventPointer pointer) {}
	@Override
	public boolean checkTool() {
		// Stays true below the requirement and when nothing is left to treat, and becomes false
		// while the patient still needs a test or a shot.
		boolean show = true;
		int numKid = PixelHelper.getPrefInt("treated", 0);
		if(numKid >= requirement)
		{
			// Glucose tests take priority: any remaining test selects the monitor, and the syringe
			// is chosen only once tests are at zero.
			if(Global.currentPatient.numGlucose <= 0 && Global.currentPatient.numSyringe > 0)
			{
				hideCheck();
				toggleItem(1);
				show = false;
			}
			else if(Global.currentPatient.numGlucose > 0)
			{
				toggleItem(0);
				hideCheck();
				show = false;
			}
			else if(Global.currentPatient.numGlucose <= 0 && Global.currentPatient.numSyringe <= 0)
			{
				toggleItem(0);
				showCheck();
			}
		}
		return show;
	}
}
