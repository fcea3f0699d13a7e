/*
 * A pan that takes thorns from a closed tweezer. The thorn leaves collision checks and is parented
 * to the pan at a random spot. The tweezer is emptied and reopened, and the thorn count drops. The
 * HUD is updated only once no thorns are left.
 */
package com.wellelia.game.Injury;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.MySound;
import com.wellelia.game.UI.Tweezer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Utility;

public class Pan extends CollisionObject
{
	public Pan()
	{
		super();
		
		setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("pan"));
		teamID = 3;
		bound.setParent(this);
		bound.setRadius(getScaledHalfWidth());		
	}
	
	public void doCollision(CollisionObject otherObj)
	{
		if (otherObj instanceof Tweezer)
		{
			Tweezer t = (Tweezer)otherObj;
			if (t.isClose)
			{
				Global.collisionManager.remove(t.thorn);
				// X is drawn from −0.1 to 0.5 of the half width and Y from −0.5 to 0.5 of the half
				// height, so dropped thorns land inside the pan.
				t.thorn.setPosition(Utility.getRandomFloat(-getScaledHalfWidth()*0.1f, getScaledHalfWidth()*0.5f), Utility.getRandomFloat(-getScaledHalfHeight()*0.5f, getScaledHalfHeight()*0.5f));
				t.thorn.hideArrow();
				add(t.thorn);
				// Clearing the reference before reopening leaves the tweezer empty and ready to
				// pluck another thorn.
				t.thorn = null;
				t.openTweezer();
				--Global.currentPatient.numThorns;
				MySound.play(MySound.pan);
				
				if (Global.currentPatient.numThorns <= 0)
				{
					Global.hudScreen.checkTools();
					Global.hudScreen.items[1].onUp(null);
					Global.hudScreen.checkWin();
				}
			}
		}
	}
}
