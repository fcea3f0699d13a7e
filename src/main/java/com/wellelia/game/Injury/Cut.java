/*
 * A body injury healed by touching it with a bandaid. The first contact shows a bandaid overlay,
 * marks the injury healed and lowers the patient's cut count. The HUD then rechecks tools and the
 * win state.
 */
package com.wellelia.game.Injury;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.Kid.BodyCollision;
import com.wellelia.game.MySound;
import com.wellelia.game.UI.Bandaid;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class Cut extends BodyCollision
{
	UIObject bandaid;

	public Cut()
	{
		super();

		type = InjuryType.Cut;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("cut"));

		bound.setParent(this);
		bound.setRadius(getScaledHalfWidth());
		
		bandaid = new UIObject();
		bandaid.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("bandaid"));
		bandaid.imageScale.setBaseValue(0.75f);
		// This overlay's alpha is the healed flag: it goes from zero to one only on the healing
		// contact.
		bandaid.color.setOpacity(0.0f);
		add(bandaid);

		arrow = new UIObject();
		arrow.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("arrow"));
		arrow.imageScale.setBaseValue(1.5f);
		arrow.setPosition(0,getScaledHalfHeight() + arrow.getScaledHalfHeight());
		add(arrow);
		hideArrow();
	}

	public void doCollision(CollisionObject otherObj)
	{
		// The alpha check lets only the first bandaid contact count, because the cut stays in
		// collision checks and later touches must not lower numCuts again.
		if (otherObj instanceof Bandaid && bandaid.color.color[3] <= 0)
		{
			type = InjuryType.Healed;
			hideArrow();
			Global.hudScreen.items[3].onUp(null);
			bandaid.color.setOpacity(1);
			--Global.currentPatient.numCuts;
			MySound.play(MySound.strap);
			Global.hudScreen.checkTools();
			Global.hudScreen.checkWin();
		}
	}
}
