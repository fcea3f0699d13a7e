/*
 * Sets up the engine settings and a full-screen game view, then starts the engine with the logo
 * screen and three stage callbacks. Engine.start only stores these; they run once the view has a
 * size. Loading runs first, allocation and positioning run in the engine's bootstrap2, and the
 * menu opens when toggleEngineThread leaves ReadyWait and removes the logo.
 */
package com.wellelia.game;

import android.app.Activity;
import android.os.Bundle;

import com.wellelia.game.Screens.LogoScreen;
import com.wellelia.kiddoctor.R;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Engine;
import com.wellelia.pixelengine.GameView;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelEngineSettings;
import com.wellelia.pixelengine.PixelHelper;

/**
 * Starts the engine on a full-screen game view: the logo shows while the game loads, then the
 * menu opens.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ObjectRegistry.setup(this);

		PixelEngineSettings.GameName = "KidDoctor";
		PixelEngineSettings.MarketID = getPackageName();
		PixelEngineSettings.Platform = PixelEngineSettings.PlatformType.android;
		PixelEngineSettings.isAdOn = true;
		PixelEngineSettings.showRateMe = true;
		PixelEngineSettings.isSoundOn = PixelHelper.isSoundSaved();

		GameView view = new GameView(this);
		setContentView(view);
		// The engine keeps this view and invalidates it after every frame.
		ObjectRegistry.engine = new Engine(view);

		Global.mainActivity = this;
		// A start in a process that ran the game before builds new patients too.
		Global.currentPatient = null;
		// valueOf throws IllegalArgumentException unless the resource string exactly names a
		// GameTheme constant.
		Global.gameTheme = Global.GameTheme.valueOf(getString(R.string.GameTheme));

		ObjectRegistry.engine.start(new LogoScreen(), new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				Global.preload();
			}
		}, new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				Global.allocate();
				Global.reposition();
			}
		}, new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				Global.menuScreen.activate();
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		// The engine drops the key while input is blocked.
		ObjectRegistry.engine.onBackPressed();
	}
}
