package com.wellelia.pixelengine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Input.InputSystem;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Utility.TimeSystem;

/**
 * Starts the game once the view has its size: the first screen shows while the load stage runs,
 * bootstrap2 runs the allocate stage, and toggleEngineThread leaves the first screen for the start
 * stage. Each frame: input is collected, actions and screens are updated, touches handed out and
 * the screens queued for drawing.
 */
public class Engine
{
	private final GameView view;
	private Screen firstScreen;
	private GenericCallback allocateStage;
	private GenericCallback startStage;
	private boolean isStarted;

	public Engine(GameView view)
	{
		this.view = view;
	}

	public void start(Screen firstScreen, GenericCallback loadStage, GenericCallback allocateStage, GenericCallback startStage)
	{
		this.firstScreen = firstScreen;
		this.allocateStage = allocateStage;
		this.startStage = startStage;
		// Both are only built here. They start once the view has its size.
		ObjectRegistry.loadthread = new LoadThread(loadStage);
		ObjectRegistry.engineThread = new EngineThread(this);
	}

	void onViewSize(int width, int height)
	{
		ObjectRegistry.contextParameters.setViewSize(width, height);
		ObjectRegistry.camera.setView(ObjectRegistry.contextParameters);
		// The size and camera update on every call, but only the first call starts the game.
		if (!isStarted)
		{
			isStarted = true;
			// The clock starts before the first screen loads, so its load time counts toward the
			// first frame.
			TimeSystem.start(SystemClock.uptimeMillis());
			firstScreen.preloadTextures();
			firstScreen.allocate();
			ObjectRegistry.screenManager.addToUILayer(firstScreen);
			// Posted to the main looper, so the load stage runs on the main thread after this call
			// returns.
			new Handler(Looper.getMainLooper()).post(ObjectRegistry.loadthread);
			ObjectRegistry.engineThread.start();
		}
	}

	/**
	 * The second boot stage, once loading is done; the engine then waits in ReadyWait.
	 */
	public void bootstrap2(EngineThread thread)
	{
		allocateStage.doCallback();
		// ReadyWait is set only after the allocate stage, so an earlier toggleEngineThread does
		// nothing.
		thread.mEngineState = EngineThread.EngineState.ReadyWait;
	}

	/**
	 * Leaves the first screen for the game's own once the engine waits in ReadyWait.
	 */
	public void toggleEngineThread()
	{
		// Acts only from ReadyWait. Later calls find Running and do nothing.
		if (ObjectRegistry.engineThread.mEngineState == EngineThread.EngineState.ReadyWait)
		{
			ObjectRegistry.engineThread.mEngineState = EngineThread.EngineState.Running;
			ObjectRegistry.screenManager.removeFromUILayer(firstScreen);
			startStage.doCallback();
		}
	}

	public void stopEngine()
	{
		ObjectRegistry.engineThread.stop();
	}

	/**
	 * Like a touch, the back key is held back while input is blocked.
	 */
	public void onBackPressed()
	{
		if (!InputSystem.isBlockInput())
			ObjectRegistry.screenManager.doBackButton();
	}

	void doFrame()
	{
		// Time ticks first, so actions and effects use this frame's elapsed time. Touches are
		// handed out after the update, and the draw queue is cleared before screens schedule.
		TimeSystem.tick(SystemClock.uptimeMillis());
		ObjectRegistry.inputSystem.startFrame();
		ObjectRegistry.actionManager.update();
		ObjectRegistry.screenManager.update();
		ObjectRegistry.inputSystem.dispatch(ObjectRegistry.screenManager);
		ObjectRegistry.renderSystem.clear();
		ObjectRegistry.screenManager.scheduleForDraw();
		view.invalidate();
	}
}
