/*
 * Builds the ear canal picture with ten fog patches laid over it, each a collidable EarFog child.
 * Patch positions are fractions of the canal's own scaled half size, so the canal image must be
 * set before any patch is placed. setSkinColor tints every patch, while addCollidable and
 * removeCollidable register or drop all ten with the global collision manager and are meant to be
 * used as a pair.
 */
package com.wellelia.game.Kid;

import com.wellelia.game.Global;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class EarCanal extends DrawableObject
{

	/**
	 * Fixed at ten entries, all filled by the constructor, so the loops below never meet an empty
	 * slot.
	 */
	EarFog[] fog;
	
	public EarCanal()
	{
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("earcanal"));
		
		fog = new EarFog[10];
		
		fog[0] = new EarFog();
		fog[0].imageScale.setBaseValue(.35f);
		// Adding the patch's own half width puts its left edge at the given fraction; here the
		// left edge lands 90% of the canal's half width left of centre.
		fog[0].setPosition(-getScaledHalfWidth()*.9f+fog[0].getScaledHalfWidth(), -getScaledHalfHeight()*.15f);
		add(fog[0]);
		
		fog[1] = new EarFog();
		fog[1].imageScale.setBaseValue(.35f);
		fog[1].setPosition(-getScaledHalfWidth()*.6f+fog[1].getScaledHalfWidth(), -getScaledHalfHeight()*.2f);
		add(fog[1]);
		
		fog[2] = new EarFog();
		fog[2].imageScale.setBaseValue(.35f);
		fog[2].setPosition(-getScaledHalfWidth()*.3f+fog[2].getScaledHalfWidth(), -getScaledHalfHeight()*.25f);
		add(fog[2]);

		fog[3] = new EarFog();
		fog[3].imageScale.setBaseValue(.35f);
		fog[3].setPosition(-getScaledHalfWidth()*.3f+fog[3].getScaledHalfWidth(), -getScaledHalfHeight()*.15f);
		add(fog[3]);
		
		fog[4] = new EarFog();
		fog[4].imageScale.setBaseValue(.35f);
		fog[4].setPosition(getScaledHalfWidth()*.02f+fog[4].getScaledHalfWidth(), -getScaledHalfHeight()*.18f);
		add(fog[4]);
		
		fog[5] = new EarFog();
		fog[5].imageScale.setBaseValue(.35f);
		fog[5].setPosition(-getScaledHalfWidth()*.4f+fog[5].getScaledHalfWidth(), getScaledHalfHeight()*.15f);
		add(fog[5]);

		fog[6] = new EarFog();
		fog[6].imageScale.setBaseValue(.35f);
		fog[6].setPosition(-getScaledHalfWidth()*.75f+fog[5].getScaledHalfWidth(), getScaledHalfHeight()*.1f);
		add(fog[6]);
		
		fog[7] = new EarFog();
		fog[7].imageScale.setBaseValue(.35f);
		fog[7].setPosition(getScaledHalfWidth()*.0f+fog[5].getScaledHalfWidth(), getScaledHalfHeight()*.12f);
		add(fog[7]);
		
		fog[8] = new EarFog();
		fog[8].imageScale.setBaseValue(.35f);
		fog[8].setPosition(-getScaledHalfWidth()*.3f+fog[5].getScaledHalfWidth(), -getScaledHalfHeight()*.5f);
		add(fog[8]);
		
		fog[9] = new EarFog();
		fog[9].imageScale.setBaseValue(.35f);
		fog[9].setPosition(-getScaledHalfWidth()*.13f+fog[5].getScaledHalfWidth(), -getScaledHalfHeight()*.75f);
		add(fog[9]);
	}	
	public void setSkinColor(int colorInt)
	{
		for (EarFog obj : fog)
		{
			obj.color.setColor(colorInt);
		}
	}
	public void addCollidable()
	{
		for (EarFog obj : fog)
		{
			Global.collisionManager.add(obj);
		}
	}
	public void removeCollidable()
	{
		for (EarFog obj : fog)
		{
			Global.collisionManager.remove(obj);
		}
	}
}
