/*
 * A thorn stuck in a body part that an open tweezer plucks out. Plucking closes the tweezer and
 * stores the thorn in it. It also notes the current parent and removes the thorn from the body and
 * from collision checks, and the head shows fear. addToInjury puts a plucked thorn back on the
 * noted parent and into collision checks.
 */
package com.wellelia.game.Injury;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.Kid.BodyCollision;
import com.wellelia.game.MySound;
import com.wellelia.game.UI.Tweezer;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class Thorn extends BodyCollision
{
	public DrawableObject prevParent;
	
	public Thorn()
	{
		super();
		
		type = InjuryType.Thorn;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("thorn"));
		
		bound.setParent(this);
		bound.setRadius(getScaledHalfWidth());		
		
		arrow = new UIObject();
		arrow.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("arrow"));
		arrow.imageScale.setBaseValue(2);
		arrow.setPosition(0,getScaledHalfHeight() + arrow.getScaledHalfHeight());
		add(arrow);
		hideArrow();		
	}
	
	public void doCollision(CollisionObject otherObj)
	{
		if (otherObj instanceof Tweezer)
		{
			Tweezer t = (Tweezer)otherObj;
			// Only an open tweezer picks up, so a closed tweezer never holds two thorns.
			if (t.isClose == false)
			{
				MySound.play(MySound.pluck);
				t.closeTweezer();
				t.thorn = Thorn.this;
				// Saved before removal so addToInjury can reattach the thorn to the same body
				// part.
				prevParent = parent;
				parent.remove(this);
				Global.collisionManager.remove(this);
				Global.currentPatient.head.fear(false);
 			}
		}
	}
	
	public void addToInjury()
	{
		// A thorn never plucked has no saved parent, and the call then does nothing.
		if (prevParent != null)
		{
			prevParent.add(Thorn.this);
			Global.collisionManager.add(Thorn.this);
		}
	}
}
