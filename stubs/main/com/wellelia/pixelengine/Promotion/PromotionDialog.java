// Stand-in for the maker's promotion dialog: it counts the requests made to it and logs them
// instead of showing promotions.
package com.wellelia.pixelengine.Promotion;

import android.util.Log;

import java.util.ArrayList;

public class PromotionDialog
{
	private final ArrayList<Promotion> promotions;
	public int requestCount;
	public int reqCount;

	public PromotionDialog(ArrayList<Promotion> promotions, Object listener, int textSize, float titleSize, Object style)
	{
		this.promotions = promotions;
	}

	public void requestAd()
	{
		requestCount++;
		Log.i("PromotionDialog", "request " + requestCount + " for " + promotions.size() + " promotions");
	}

	public void incrementReqCount()
	{
		reqCount++;
	}
}
