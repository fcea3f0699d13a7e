package com.wellelia.pixelengine;

import com.wellelia.pixelengine.Callbacks.GenericCallback;

/**
 * The load stage: runs the game's loading work, then reports Ready.
 */
public class LoadThread implements Runnable
{
	public enum LoadState
	{
		Loading,
		Ready
	}

	public volatile LoadState loadState = LoadState.Loading;

	private final GenericCallback load;

	public LoadThread(GenericCallback load)
	{
		this.load = load;
	}

	@Override
	public void run()
	{
		load.doCallback();
		// Set only after the load returns, so if the load throws the state stays Loading; the
		// field is volatile so that a thread polling it sees the change.
		loadState = LoadState.Ready;
	}
}
