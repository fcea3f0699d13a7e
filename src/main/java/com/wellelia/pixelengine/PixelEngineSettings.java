package com.wellelia.pixelengine;

/**
 * Settings a game gives the engine at start.
 */
public class PixelEngineSettings
{
	public enum PlatformType
	{
		android,
		nook
	}

	public static String GameName;
	public static String MarketID;
	/**
	 * gotoMarket uses the Nook store only when this is nook.
	 */
	public static PlatformType Platform = PlatformType.android;
	public static boolean isAdOn;
	public static boolean isSoundOn = true;
	public static boolean showRateMe;
}
