/*
 * A body area that takes two tools. Each syringe contact lowers the patient's syringe count and
 * triggers the syringe's shot. A glucose monitor contact shows the reading unit, with a beep the
 * first time it appears. It also lowers the glucose count and sets the result from whether a
 * syringe shot is still owed.
 */
package com.wellelia.game.Injury;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.Kid.BodyCollision;
import com.wellelia.game.MySound;
import com.wellelia.game.UI.GlucoseMonitor;
import com.wellelia.game.UI.Syringe;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;

public class ShotArea extends BodyCollision
{
	public ShotArea()
	{
		super();
		
		type = InjuryType.Shot;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("uvula"));
		
		arrow = new UIObject();
		arrow.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("arrow"));
		arrow.imageScale.setBaseValue(1.5f);
		arrow.setPosition(0,getScaledHalfHeight() + arrow.getScaledHalfHeight());
		add(arrow);
		hideArrow();
		
		bound.setParent(this);
		bound.setRadius(getScaledHalfWidth());
	}

	public void doCollision(CollisionObject otherObj)
	{
		if (otherObj instanceof Syringe)
		{
			// Nothing guards this, so each collision call lowers numSyringe again.
			--Global.currentPatient.numSyringe;
			Syringe syringe = (Syringe) otherObj;
			syringe.shot();
		}
		else if (otherObj instanceof GlucoseMonitor)
		{
			// The beep plays only when the unit goes from hidden to shown.
			if (Global.hudScreen.glucoseMonitorUnit.color.color[3] == 0)
			{
				Global.hudScreen.glucoseMonitorUnit.color.setOpacity(1);
				MySound.play(MySound.beep);
			}
			--Global.currentPatient.numGlucose;
			// A shot still owed gives showResult(true), so a reading before the shot and one after
			// it differ.
			if (Global.currentPatient.numSyringe > 0)
				Global.hudScreen.glucoseMonitorUnit.showResult(true);
			else
				Global.hudScreen.glucoseMonitorUnit.showResult(false);
		}
			
	}
}
