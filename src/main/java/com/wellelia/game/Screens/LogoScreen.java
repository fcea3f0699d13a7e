/*
 * Splash screen that shows a white full-view backdrop with the logo centred, and drives engine
 * start-up from update. It waits until the load thread reports Ready, then calls bootstrap2 once.
 * After that, each time the 3000 ms timer expires while the engine thread is in ReadyWait, it
 * toggles the engine thread and restarts the timer.
 */
package com.wellelia.game.Screens;

import com.wellelia.pixelengine.EngineThread;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PrimativeQuad;
import com.wellelia.pixelengine.LoadThread;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Utility.Timer;

public class LogoScreen extends Screen{
	
	/**
	 * Ensures bootstrap2 is called once; until then, the timers are not updated.
	 */
	private boolean isFirst = true;
	
	private Timer timer = new Timer(3000);
	
	private Timer logoTimer = new Timer(1500);
	
	private UIObject logo;

	public void activate()
	{
	}
	
	
	public void deactivate()
	{
	}
	
	public void doScreenAction(int action)
	{
	}
	
	public void update()
	{

			if(isFirst && ObjectRegistry.loadthread.loadState == LoadThread.LoadState.Ready)
			{

				isFirst = false;
	        	ObjectRegistry.engine.bootstrap2(ObjectRegistry.engineThread);
        	}
        	else if(isFirst == false)
        	{
	        	timer.update();
	        	logoTimer.update();
	        	
	        	// Both conditions must hold. If the engine thread isn't in ReadyWait yet, the
	        	// expired timer is kept and checked again on the next frame.
	        	if(timer.isTimeUp() && ObjectRegistry.engineThread.mEngineState == EngineThread.EngineState.ReadyWait)
				{
					ObjectRegistry.engine.toggleEngineThread();
					timer.reset();
				}
        	}
		
	}
	
	public void scheduleForDraw()
	{
		
		drawableObjectList.scheduleForDraw();
        
	}
	
	
	
	
	public void preloadTextures() {
		// Loads the logo texture that allocate turns into an image.
		ObjectRegistry.libraryPrimative.allocateTexture("wellelia_logo");
	}
	
	@Override
	public void allocate() {
		// Clears objects from any earlier allocation before rebuilding the splash.
		drawableObjectList.recycle();
		
		UIObject bg = new UIObject();
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad(null));
		bg.setImage(image);
		bg.color.setColor(1, 1, 1, 1);
		// Stretches the quad to cover the full view in game units, independently in X and Y.
		bg.imageScale.setBaseValueX(ObjectRegistry.contextParameters.viewWidthInGame / image.getWidth());
		bg.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewHeightInGame / image.getHeight());
		drawableObjectList.add(bg);
		
		logo = new UIObject();
		logo.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("wellelia_logo"));
		// With isScreenSpace set, the logo uses screen coordinates, so half the view size in
		// pixels is the centre.
		logo.setPosition(ObjectRegistry.contextParameters.halfViewWidth, ObjectRegistry.contextParameters.halfViewHeight);
		logo.isScreenSpace = true;
		logo.imageScale.setBaseValue(1f);
		drawableObjectList.add(logo);
		
	}

	@Override
	public void deallocate() {
		
	}

	@Override
	public void reset() {
		
	}

	@Override
	public boolean doBackButton() {
		
		return false;
	}
	
}
