/*
 * Runs the treatment scene on the UI layer: a floor background, a bed at the right edge and the
 * current patient on the bed. activate clears the two person entities and old collisions, then
 * sizes and places the patient against the bed. update drives the collision manager each frame.
 * Leaving, by back key and transition, switches off the HUD and returns to the menu screen.
 */
package com.wellelia.game.Screens;

import com.wellelia.game.Global;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;

public class GameScreen extends Screen {

	UIObject background;
	UIObject bed;
	
	public GameScreen() {
		// Background
		DrawableImage bgDpImg = ObjectRegistry.libraryDrawableImage.getNewImage("floor");
		background = new UIObject();
		background.setImage(bgDpImg);
		float dif1 = ObjectRegistry.contextParameters.viewHeightInGame / bgDpImg.getHeight();
		float dif2 = ObjectRegistry.contextParameters.viewWidthInGame / bgDpImg.getWidth();
		// Takes the larger of the two ratios so the floor covers the whole view; with a 1000x600
		// view and a 500x500 image, 1.2 and 2 give 2, an image 1000 wide.
		background.imageScale.setBaseValue(dif1 > dif2 ? dif1 : dif2);
		add(background);
		
		//Bed
		DrawableImage bedDpImg = ObjectRegistry.libraryDrawableImage.getNewImage("bed");
		bed = new UIObject();
		bed.setImage(bedDpImg);
		dif1 = ObjectRegistry.contextParameters.viewHeightInGame / bedDpImg.getHeight();
		bed.imageScale.setBaseValue(dif1);
		// Placing the bed half its scaled width in from halfViewWidthInGame puts its right edge at
		// that X.
		bed.setPosition((ObjectRegistry.contextParameters.halfViewWidthInGame - bed.getScaledHalfWidth()), 0);
		add(bed);
	}

	@Override
	public void allocate() {

	}

	@Override
	public void deallocate() {
	}

	@Override
	public void activate() {
		if (!isActive()) {
			ObjectRegistry.screenManager.addToUILayer(this);
			
			remove(Global.person1);
			remove(Global.person2);
			
			// Collisions left from an earlier patient are cleared before setupInjuries runs.
			Global.collisionManager.clear();
			
			// The patient is scaled from its own half height against the bed's scaled half height,
			// then set at 90% of the bed's X and slightly above centre.
			Global.currentPatient.imageScale.setBaseValue((Global.currentPatient.getHalfHeight() * 1.2f) / bed.getScaledHalfHeight() );
			Global.currentPatient.setPosition(bed.position.X * 0.9f, -Global.currentPatient.getHalfHeight()* 0.15f );
			Global.currentPatient.setupInjuries();
			add(Global.currentPatient);
			
		}
	}

	@Override
	public void deactivate() {
		if (isActive()) {
			ObjectRegistry.screenManager.removeFromUILayer(this);
			Global.hudScreen.deactivate();
			Global.menuScreen.activate();
		}
	}

	@Override
	public void update() {
		super.update();

		// Collisions are handled after super.update.
		Global.collisionManager.update();
	}

	@Override
	public void reset() {
	}

	@Override
	public void doScreenAction(int index) {
	}

	@Override
	public boolean doBackButton() {

		// Back always starts the transition and returns true; the screen only deactivates once the
		// transition calls back.
		Global.transScreen.setCallback(new GenericCallback() {

			@Override
			public void doCallback() {
				GameScreen.this.deactivate();
			}
			
		});
		
		Global.transScreen.activate();

		return true;
	}

	@Override
	public void preloadTextures() {
	}

}
