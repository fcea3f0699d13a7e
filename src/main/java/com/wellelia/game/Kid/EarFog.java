/*
 * A fog patch in the ear canal that clears when an Otoscope touches it: the first such contact
 * marks it Healed, hides its arrow and fades it out over 250.
 */
package com.wellelia.game.Kid;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.UI.Otoscope;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class EarFog extends BodyCollision
{

	public EarFog()
	{
		type = InjuryType.Fog;

		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("earfog"));
		bound.setParent(this);
		bound.setRadius(getScaledHalfWidth() * 0.5f);

		arrow = new UIObject();
		arrow.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("arrow"));
		arrow.imageScale.setBaseValue(1.5f);
		arrow.setPosition(0, getScaledHalfHeight() + arrow.getScaledHalfHeight());
		add(arrow);

		hideArrow();
	}
	@Override
	public void doCollision(CollisionObject otherObj)
	{
		// Checking the type first makes later contacts do nothing, so the fade is added only once.
		if (otherObj instanceof Otoscope && type == InjuryType.Fog)
		{
			type = InjuryType.Healed;
			hideArrow();

			FadeEffect fx1 = new FadeEffect();
			fx1.setEndOpacity(0.f);
			fx1.setTimeToFinish(250);
			addEffect(fx1);
		}
	}
}
