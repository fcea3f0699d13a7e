/*
 * Spawns bursts of confetti on the transition layer without blocking the screens beneath it. The
 * confetti texture is allocated in the constructor, and spawnConfetti fills the screen with pooled
 * entities. Each piece flies out from the given point, spins, falls under gravity and fades, all
 * driven by effects attached to the entity.
 */
package com.wellelia.game.Screens;

import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Effects.PhysicsEffect;
import com.wellelia.pixelengine.Effects.RotateEffect;
import com.wellelia.pixelengine.Entity.EnvironmentalEntity;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PrimativeImage;
import com.wellelia.pixelengine.Graphics.PrimativeQuad;
import com.wellelia.pixelengine.Graphics.PrimativeTexture;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen2;
import com.wellelia.pixelengine.Utility.Utility;

public class EffectScreen extends Screen2 {

	public EffectScreen() {
		super.setBlocking(false);
		// Allocated here rather than in allocate, which is empty, so spawnConfetti can use the
		// texture as soon as the screen is built.
		confetti = ObjectRegistry.libraryPrimative.allocateTexture("confetti");
	}

	private PrimativeImage confetti;

	@Override
	public void activate() {
		if (!isActive()) {
			ObjectRegistry.screenManager.addToTransitionLayer(this);
		}
	}

	@Override
	public void deactivate() {
		if (isActive()) {
			ObjectRegistry.screenManager.removeFromTransitionLayer(this);
		}
	}

	@Override
	public void reset() {

	}

	@Override
	public void preloadTextures() {
		ObjectRegistry.libraryPrimative.allocateTexture("confetti");
	}

	@Override
	public void allocate() {	
	}

	@Override
	public void deallocate() {
	}

	@Override
	public void doScreenAction(int index) {

	}

	@Override
	public boolean doBackButton() {
		return false;
	}
	
	
	/**
	 * Builds numPapers independent pieces at (x, y); zero or a negative count spawns nothing.
	 */
	public void spawnConfetti(float x, float y, int numPapers) {
		for (int i = 0; i < numPapers; i++) {
			EnvironmentalEntity enPaper = (EnvironmentalEntity) ObjectRegistry.superPool.get(EnvironmentalEntity.class);
			PrimativeQuad quad  = new PrimativeQuad((PrimativeTexture)confetti);
			DrawableImage drawImage = ObjectRegistry.libraryDrawableImage.getRecyclableImage(quad);			
			enPaper.setImage(drawImage);
			enPaper.rotation = Utility.getRandomFloat(0, 90);
			
			// Each channel lies between 0.01 and 1 with full alpha; the fade effect later takes
			// the alpha to zero.
			enPaper.color.setColor(Utility.getRandomFloat(0.01f, 1), Utility.getRandomFloat(0.01f, 1), Utility.getRandomFloat(0.01f, 1), 1);
			enPaper.position.X = x;
			enPaper.position.Y = y;
			enPaper.position.Z = 1f;
			// Horizontal spread (±300) is three times the vertical one (±100), giving a wide, flat
			// burst.
			enPaper.velocity.Y = Utility.getRandomFloat(-100, 100);
			enPaper.velocity.X = Utility.getRandomFloat(-300, 300);
			enPaper.velocity.Z = 1f;
			enPaper.imageScale.setBaseValue(Utility.getRandomFloat(.5f, .75f));

			RotateEffect rotFx = (RotateEffect) ObjectRegistry.superPool.get(RotateEffect.class);
			rotFx.setEndRotation(Utility.getRandomFloat(-1000, 1000), enPaper);
			rotFx.setTimeToFinish(Utility.getRandomInt(2000, 4000));
			enPaper.addEffect(rotFx);

			FadeEffect fadeFx = (FadeEffect) ObjectRegistry.superPool.get(FadeEffect.class);
			// Marks the fade to be removed when it deactivates.
			fadeFx.removeOnDeactivate = true;
			fadeFx.setEndOpacity(0);
			// A piece stays opaque for 1.8–2.5 s, then fades over 0.5–1 s, so each one is gone
			// between 2.3 s and 3.5 s after spawning.
			fadeFx.setWaitTime(Utility.getRandomInt(1800, 2500));
			fadeFx.setTimeToFinish(Utility.getRandomInt(500, 1000));
			enPaper.addEffect(fadeFx);

			PhysicsEffect phyFx = (PhysicsEffect) ObjectRegistry.superPool.get(PhysicsEffect.class);
			float dir = Utility.getRandomFloat(-1, 1);
			// Adds a sideways drift of at most ±100 on top of the entity's own velocity, while
			// gravity of -350 pulls it down.
			phyFx.setVelocity(100 * dir, 0, 0);
			phyFx.gravity = -350;
			enPaper.addEffect(phyFx);
			add(enPaper);
		}
	}

}
