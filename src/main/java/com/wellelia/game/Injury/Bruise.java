/*
 * A body injury that is healed by touching it with the ice pack tool. On contact the hidden ice
 * pack overlay turns opaque and the bruise leaves collision checks. From then on update runs the
 * timer. Once time is up it fades the overlay out a single time. When the fade ends, the bruise is
 * removed from the body and the patient's bruise count drops.
 */
package com.wellelia.game.Injury;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.Kid.BodyCollision;
import com.wellelia.game.MySound;
import com.wellelia.game.UI.IcePack;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.pixelengine.Utility.Utility;

public class Bruise extends BodyCollision
{
	Timer timer = new Timer(5000);
	UIObject icepack;
	/**
	 * Set when the fade starts, so later frames with the timer still up do not stack more fade
	 * effects.
	 */
	boolean isFading;

	public Bruise()
	{
		super();

		type = InjuryType.Bruise;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("bruise"));
		bound.setParent(this);
		bound.setRadius(getScaledHalfWidth());

		icepack = new UIObject();
		icepack.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("icepack"));
		icepack.imageScale.setBaseValue(0.75f);
		icepack.rotation = Utility.getRandomFloat(-45,45);
		// Starts at zero opacity, and update treats any alpha above zero as the sign that this
		// bruise was treated.
		icepack.color.setOpacity(0.0f);
		add(icepack);

		arrow = new UIObject();
		arrow.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("arrow"));
		arrow.imageScale.setBaseValue(1.5f);
		arrow.setPosition(0,getScaledHalfHeight() + arrow.getScaledHalfHeight());
		add(arrow);
		hideArrow();
	}

	public void update()
	{
		super.update();

		if (icepack.color.color[3] > 0)
		{
			timer.update();
			if (timer.isTimeUp() && !isFading)
			{
				isFading = true;

				FadeEffect fx = new FadeEffect();
				fx.setEndOpacity(0);
				icepack.addEffect(fx);
				final Bruise bruise = this;
				fx.setCallback(new GenericCallback()
				{
					@Override
					public void doCallback()
					{
						// Runs when the fade ends: the bruise leaves its parent and the collision
						// set, then the HUD rechecks tools and the win state against the lowered
						// count.
						Bruise.this.parent.remove(bruise);
						Global.collisionManager.remove(bruise);
						--Global.currentPatient.numBruises;
						Global.hudScreen.checkTools();
						Global.hudScreen.checkWin();
					}
				});
			}
		}
	}

	public void doCollision(CollisionObject otherObj)
	{
		if (otherObj instanceof IcePack)
		{
			timer.reset();
			// Leaving collision checks at once stops a lingering ice pack from hitting this branch
			// again and restarting the timer.
			Global.collisionManager.remove(this);
			icepack.color.setOpacity(1);
			Global.hudScreen.items[2].onUp(null);
			type = InjuryType.Healed;
			MySound.play(MySound.icePack);
		}
	}
}
