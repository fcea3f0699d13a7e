/*
 * A scrape healed in two stages. While the dirty overlay is visible, alcohol cotton opens the
 * magnifier in the patient's skin color. Once that overlay is fully transparent, a bandaid heals
 * it as a cut would, lowering the same numCuts counter.
 */
package com.wellelia.game.Injury;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Global;
import com.wellelia.game.Kid.BodyCollision;
import com.wellelia.game.MySound;
import com.wellelia.game.UI.AlcoholCotton;
import com.wellelia.game.UI.Bandaid;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.pixelengine.Utility.Vector3;

public class Scrape extends BodyCollision
{
	Timer timer = new Timer(500);
	Vector3 prevPosition = new Vector3();
	public UIObject scrape;
	public UIObject bandaid;
	
	public Scrape()
	{
		super();
		
		type = InjuryType.Scrape;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("scrape2"));
		
		bound.setParent(this);
		bound.setRadius(getScaledHalfWidth());		
		
		scrape = new UIObject();
		scrape.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("scrape1"));
		scrape.imageScale.setBaseValue(1);
		// Its alpha gates both stages: above zero allows cleaning, and exactly zero allows the
		// bandage.
		add(scrape);

		bandaid = new UIObject();
		bandaid.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("bandaid"));
		bandaid.imageScale.setBaseValue(0.75f);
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
		if (otherObj instanceof AlcoholCotton && scrape.color.color[3] > 0)
		{
			// A hidden magnifier is the only case that opens it, so cotton held on the scrape does
			// not call showMag again every frame.
			if (Global.hudScreen.mag.color.color[3] == 0)
			{
				Global.hudScreen.mag.setSkinColor(Global.currentPatient.skinColor);
				Global.hudScreen.showMag(this);
			}
		}
		else if (otherObj instanceof Bandaid && bandaid.color.color[3] <= 0 && scrape.color.color[3] == 0)
		{
			type = InjuryType.Healed;
			hideArrow();
			Global.hudScreen.items[3].onUp(null);
			bandaid.color.setOpacity(1);
			// Scrapes share the cut counter, so the HUD counts them with cuts.
			--Global.currentPatient.numCuts;
			MySound.play(MySound.strap);
			Global.hudScreen.checkTools();
			Global.hudScreen.checkWin();
		}
	}
}
