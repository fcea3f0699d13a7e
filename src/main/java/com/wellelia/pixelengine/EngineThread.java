/*
 * Drives frames on the main looper, not on a thread of its own: start posts this runnable, each
 * run reposts itself, and stop removes the pending post.
 */
package com.wellelia.pixelengine;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the engine's frames, one every FRAME_TIME ms on the main looper.
 */
public class EngineThread implements Runnable
{
	public enum EngineState
	{
		Loading,
		ReadyWait,
		Running
	}

	public static final long FRAME_TIME = 16;

	public volatile EngineState mEngineState = EngineState.Loading;

	private final Engine engine;
	private final Handler handler = new Handler(Looper.getMainLooper());

	EngineThread(Engine engine)
	{
		this.engine = engine;
	}

	void start()
	{
		handler.post(this);
	}

	void stop()
	{
		handler.removeCallbacks(this);
	}

	@Override
	public void run()
	{
		engine.doFrame();
		// Reposting only after doFrame makes each gap FRAME_TIME plus the time the frame's own
		// work took.
		handler.postDelayed(this, FRAME_TIME);
	}
}
