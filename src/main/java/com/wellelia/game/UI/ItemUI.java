/*
 * Base class for tool boxes, using the itembox image. It owns a check mark that is added only
 * while shown, and a lock overlay whose opacity depends on the stored treated count versus
 * requirement. Subclasses supply checkTool and pointer handling, and toggleItem does nothing
 * unless a subclass overrides it.
 */
package com.wellelia.game.UI;

import com.wellelia.pixelengine.Entity.TouchableObject;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelHelper;
import com.wellelia.pixelengine.Utility.Vector2;
import com.wellelia.pixelengine.Utility.Vector3;

public abstract class ItemUI extends TouchableObject {

	UIObject icon;
	public UIObject check;
	/**
	 * Scratch vectors that subclasses reuse for pointer conversion and for saving the game screen
	 * position.
	 */
	Vector2 pointerTemp = new Vector2();
	Vector3 prevPos = new Vector3();
	public UIObject lock;
	public int requirement;
	public String toolName;
	
	public ItemUI()
	{
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("itembox"));
		check = new UIObject();
		check.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("check"));
		// Places the check inset from the box's -X edge and near its +Y edge.
		check.setPosition(-getScaledHalfWidth()+check.getScaledHalfWidth(), getScaledHalfHeight()-check.getScaledHalfHeight()*0.5f);
		
		// Created transparent and not added here; subclasses decide whether to add it.
		lock = new UIObject();
		lock.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("lock"));
		lock.color.setOpacity(0);
		
		// A requirement of 0 leaves the box unlocked, since any stored count is at least 0.
		requirement = 0;
	}
	
	public void checkLock()
	{
		int numKid = PixelHelper.getPrefInt("treated", 0);
		if(numKid < requirement)
		{
			lock.color.setOpacity(1);
		}
		else
		{
			lock.color.setOpacity(0);
		}
	}
	
	public void showCheck()
	{
		add(check);
		check.color.setOpacity(1);
	}
	
	public void hideCheck()
	{
		remove(check);
		check.color.setOpacity(0);
	}
	
	public void onTouch(InputEventPointer pointer) {}
	public abstract boolean checkTool();
	
	public void toggleItem(int selection)
	{
	}
}
