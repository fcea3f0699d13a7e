/*
 * Covers the view in white between two fades. activate joins the transition layer and fades the
 * quad to full opacity, runs the stored callback, then fades the quad back to 0 and removes the
 * screen. allocate must run first, since activate uses the quad it makes.
 */
package com.wellelia.pixelengine.Screens;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.PrimativeQuad;
import com.wellelia.pixelengine.ObjectRegistry;

/**
 * Fades the view to white, runs the callback while everything is covered, fades back and leaves.
 * It blocks touches and the back key meanwhile.
 */
public class TransitionWhiteScreen extends Screen
{
	private static final long FADE_TIME = 300;

	private UIObject white;
	private GenericCallback callback;

	public TransitionWhiteScreen()
	{
		setBlocking(true);
	}

	/**
	 * Run once, when the screen is fully white.
	 */
	public void setCallback(GenericCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void activate()
	{
		// A second activate while the screen is shown is ignored, so fades never stack.
		if (isActive())
			return;

		ObjectRegistry.screenManager.addToTransitionLayer(this);
		white.color.setOpacity(0);
		FadeEffect fadeIn = new FadeEffect();
		fadeIn.setEndOpacity(1);
		fadeIn.setTimeToFinish(FADE_TIME);
		fadeIn.setCallback(new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				// The callback is cleared before it runs, so it fires at most once per
				// setCallback, even across later transitions.
				GenericCallback covered = callback;
				callback = null;
				if (covered != null)
					covered.doCallback();

				FadeEffect fadeOut = new FadeEffect();
				fadeOut.setEndOpacity(0);
				fadeOut.setTimeToFinish(FADE_TIME);
				fadeOut.setCallback(new GenericCallback()
				{
					@Override
					public void doCallback()
					{
						// Leaving at the end of the fade-out drops the screen from the layer, so
						// it stops blocking touches.
						deactivate();
					}
				});
				white.addEffect(fadeOut);
			}
		});
		white.addEffect(fadeIn);
	}

	@Override
	public void deactivate()
	{
		if (isActive())
			ObjectRegistry.screenManager.removeFromTransitionLayer(this);
	}

	@Override
	public void doScreenAction(int action)
	{
	}

	@Override
	public boolean doBackButton()
	{
		return true;
	}

	@Override
	public void preloadTextures()
	{
	}

	@Override
	public void allocate()
	{
		white = new UIObject();
		white.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad(null)));
		// A quad without a texture is one unit square, so these scales make it 1.5 times the
		// view's size in game units on each axis.
		white.imageScale.setBaseValueX(ObjectRegistry.contextParameters.viewWidthInGame * 1.5f);
		white.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewHeightInGame * 1.5f);
		add(white);
	}

	@Override
	public void deallocate()
	{
	}

	@Override
	public void reset()
	{
	}
}
