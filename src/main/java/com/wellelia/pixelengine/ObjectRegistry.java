/*
 * Keeps the engine's systems in static fields so any code can reach them without passing
 * references. setup builds a fresh set for one activity and replaces the earlier set, but it
 * leaves engine, engineThread and loadthread untouched. Everything else reads these fields, so
 * setup must run before any system is used.
 */
package com.wellelia.pixelengine;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.wellelia.pixelengine.Actions.ActionManager;
import com.wellelia.pixelengine.Graphics.DrawableImageLibrary;
import com.wellelia.pixelengine.Graphics.PrimativeLibrary;
import com.wellelia.pixelengine.Graphics.PrimativeTextLibrary;
import com.wellelia.pixelengine.Graphics.RenderSystem;
import com.wellelia.pixelengine.Input.InputSystem;
import com.wellelia.pixelengine.Screens.ScreenManager;
import com.wellelia.pixelengine.Sound.SoundLibrary;
import com.wellelia.pixelengine.Sound.SoundSystem;

/**
 * The engine's systems, shared by everything.
 */
public class ObjectRegistry
{
	public static Context context;
	public static Activity gameActivity;
	public static ContextParameters contextParameters;
	public static Camera camera;
	public static Engine engine;
	public static EngineThread engineThread;
	public static LoadThread loadthread;
	public static ScreenManager screenManager;
	public static InputSystem inputSystem;
	public static ActionManager actionManager;
	public static DrawableImageLibrary libraryDrawableImage;
	public static PrimativeLibrary libraryPrimative;
	public static PrimativeTextLibrary libraryPrimativeText;
	public static RenderSystem renderSystem;
	public static SoundLibrary soundLibrary;
	public static SoundSystem soundSystem;
	public static ObjectPool superPool;
	public static Analytics analytics;

	/**
	 * Makes a new set of systems for the activity.
	 */
	public static void setup(Activity activity)
	{
		context = activity;
		gameActivity = activity;
		contextParameters = new ContextParameters();
		camera = new Camera();
		screenManager = new ScreenManager();
		inputSystem = new InputSystem();
		// blockInput is static and outlives the old input system, so it is cleared here; otherwise
		// a block left by an earlier activity would keep touches from the new one.
		InputSystem.setBlockInput(false);
		actionManager = new ActionManager();
		libraryDrawableImage = new DrawableImageLibrary();
		libraryPrimative = new PrimativeLibrary();
		libraryPrimativeText = new PrimativeTextLibrary();
		renderSystem = new RenderSystem();
		// One pool goes to both the sound library and the sound system. It is limited to 8 streams
		// playing at once and marked as game audio.
		SoundPool pool = new SoundPool.Builder().setMaxStreams(8)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
		soundLibrary = new SoundLibrary(activity, pool);
		soundSystem = new SoundSystem(pool);
		superPool = new ObjectPool();
		analytics = new Analytics(activity);
	}
}
