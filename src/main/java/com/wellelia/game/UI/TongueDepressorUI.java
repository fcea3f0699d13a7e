/*
 * A toolbar item for dragging either a tongue depressor or an inhaler, locked until the stored
 * "treated" count reaches 20. onDown zooms the game screen, resets the current tool's effects and
 * opacity, and registers the tool and the patient's mouth for collisions. onMove tracks the
 * pointer. onUp restores the screen and detaches both tools, and if the mouth reports isDepressor
 * it also clears numDepressor and re-runs checkTool before the win check. checkTool picks the tool
 * from the patient's depressor and sore-throat counts through toggleItem's slide-out, swap and
 * slide-back.
 */
package com.wellelia.game.UI;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.MySound;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Effects.MoveToPos;
import com.wellelia.pixelengine.Effects.ScaleEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelHelper;
import com.wellelia.pixelengine.Utility.Vector3;

public class TongueDepressorUI extends ItemUI
{	
	/**
	 * 0 selects the depressor and anything else the inhaler; the starting 0 matches currentTool,
	 * so the first toggleItem(0) does nothing.
	 */
	private int currentSelection;
	/**
	 * Stores the icon's resting position so the callback's return move can aim back at it.
	 */
	private Vector3 tempPos = new Vector3();
	private DrawableImage depressorIcon = ObjectRegistry.libraryDrawableImage.getNewImage("tonguedepressor");
	private DrawableImage inhalerIcon = ObjectRegistry.libraryDrawableImage.getNewImage("inhaler");
	
	TongueDepressor depressor;
	Inhaler inhaler;
	/**
	 * Set only inside toggleItem's callback, after the slide-out completes.
	 */
	private CollisionObject currentTool;
	
	public TongueDepressorUI()
	{
		super();
		
		icon = new UIObject();
		icon.setImage(depressorIcon);
		add(icon);
		
		depressor = new TongueDepressor();
		depressor.imageScale.setBaseValue(1.25f);
		
		inhaler = new Inhaler();
		inhaler.imageScale.setBaseValue(1.5f);
		currentTool = depressor;
		
		add(lock);
		
		requirement = 20;
		toolName = "tongue depressor";
	}
	
	@Override
	public void toggleItem(int selection) 
	{
		// Repeating the current selection is a no-op, so checkTool can call this freely.
		if(currentSelection != selection)
		{
			currentSelection = selection;
			tempPos.setVector(position);
			MySound.play(MySound.whoosh2);
			
			MoveToPos move = new MoveToPos();
			// Moves left by three scaled half-widths; a half-width of 20 means 60 units.
			move.setFinalPosition(position.X - getScaledHalfWidth()*3, position.Y);
			// Fires when the slide-out ends, swaps tool and icon according to currentSelection at
			// that time, then slides back to tempPos.
			move.setCallback(new GenericCallback()
			{
				@Override
				public void doCallback() 
				{
					MoveToPos move = new MoveToPos();
					move.setFinalPosition(tempPos);
					
					if(currentSelection == 0)
					{
						currentTool = depressor;
						icon.setImage(depressorIcon);
					}
					else
					{
						currentTool = inhaler;
						icon.setImage(inhalerIcon);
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
		// A missing preference reads as 0, which keeps the tool locked.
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
			
			// Saving scale and position around clearEffects keeps a half-finished zoom where it
			// is, so the new effects start from the current view.
			float scale = Global.gameScreen.imageScale.getBase();
			prevPos.setVector(Global.gameScreen.position);
			Global.gameScreen.clearEffects();
			Global.gameScreen.imageScale.setBaseValue(scale);
			Global.gameScreen.position.setVector(prevPos);

			ScaleEffect fx = new ScaleEffect();
			// Zooms to 1.75 over 250 ms and moves to a Y of -0.6 half view heights; a half view
			// height of 100 gives -60.
			fx.setEndSize(1.75f);
			fx.setTimeToFinish(250);
			Global.gameScreen.addEffect(fx);
			
			MoveToPos move = new MoveToPos();
			move.setFinalPosition(0, -ObjectRegistry.contextParameters.halfViewHeightInGame*0.6f);
			move.setTimeToFinish(250);
			Global.gameScreen.addEffect(move);

			// Positions the tool before adding it, so it never shows at its last location.
			onMove(pointer);
			// Clears effects still on the tool and forces full opacity, so it starts fully visible
			// however a previous drag left it.
			currentTool.clearEffects();
			currentTool.color.setOpacity(1);
			Global.collisionManager.add(currentTool);
			parent.add(currentTool);
			Global.collisionManager.add(Global.currentPatient.head.mouth);
			icon.color.setOpacity(0);
			Global.currentPatient.head.mouth.showArrow();
			
			MySound.play(MySound.whoosh);
		}
	}
	
	@Override
	public void onMove(InputEventPointer pointer) 
	{
		pointerTemp.setVector(pointer.down);
		ObjectRegistry.camera.getCamToWorld(pointerTemp);
		
		// Places the tool 0.75 of its scaled height off the pointer on Y; a height of 80 gives 60
		// units.
		currentTool.setPosition(pointerTemp.X, pointerTemp.Y+currentTool.getScaledHeight()*0.75f, 0);
	}
	
	@Override
	public void onUp(InputEventPointer pointer) 
	{
		// Same save-and-restore as onDown, then eases back to scale 1 at the origin.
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

		icon.color.setOpacity(1);
		
		// If the mouth reports isDepressor, the depressor step is marked done; checkTool then
		// swaps in the inhaler or shows the check before the HUD checks for a win.
		if(Global.currentPatient.head.mouth.isDepressor)
		{
			Global.currentPatient.numDepressor = 0;
			checkTool();
			Global.hudScreen.checkWin();
		}
		
		// Both tools are removed whichever is current, so neither stays in the scene or the
		// collision set after a swap.
		Global.collisionManager.remove(depressor);
		Global.collisionManager.remove(inhaler);
		parent.remove(depressor);
		parent.remove(inhaler);
		
		Global.currentPatient.head.mouth.hideArrow();
		// Closes the mouth after every release, whether or not the depressor step was completed.
		Global.currentPatient.head.mouth.close();
	}
	
	@Override
	public void onPressed(InputEventPointer pointer) 
	{
	}

	@Override
	public boolean checkTool() 
	{
		// Returns true while locked. With no depressor uses left, remaining sore throat selects
		// the inhaler and returns false, and none selects the depressor and returns true. Any
		// other case returns false. For example, numDepressor 0 with numSoreThroat 1 picks the
		// inhaler.
		int numKid = PixelHelper.getPrefInt("treated", 0);

		if(numKid < requirement)
		{
			return true;
		} 
		else
		{
			if(Global.currentPatient.numDepressor <= 0 && Global.currentPatient.numSoreThroat > 0)
			{
				toggleItem(1);
				hideCheck();
			}
			else if(Global.currentPatient.numDepressor <= 0 && Global.currentPatient.numSoreThroat <= 0)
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
		// Reached only from the inhaler branch.
		return false;
	}
}
