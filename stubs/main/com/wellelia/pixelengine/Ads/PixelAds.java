// Stand-in for the ad SDK behind PixelAds, which cannot be had here: it logs the ad it would show
// and reports it shown.
package com.wellelia.pixelengine.Ads;

import android.util.Log;

public class PixelAds
{
	private static final String TAG = "PixelAds";
	private static boolean isBannerShown;

	/**
	 * Starts the banner once; later calls leave it running.
	 */
	public static void startBannerAd()
	{
		if (!isBannerShown)
		{
			isBannerShown = true;
			Log.i(TAG, "banner ad shown");
		}
	}

	/**
	 * Shows an interstitial; true when it was shown.
	 */
	public static boolean showChartboost()
	{
		Log.i(TAG, "interstitial ad shown");
		return true;
	}
}
