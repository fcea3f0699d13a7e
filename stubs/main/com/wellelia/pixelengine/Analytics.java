// Stand-in for the analytics service behind ObjectRegistry.analytics, which cannot be reached
// here: it writes each event to the log instead of sending it.
package com.wellelia.pixelengine;

import android.content.Context;
import android.util.Log;

public class Analytics
{
	private static final String TAG = "Analytics";

	public Analytics(Context context)
	{
		Log.i(TAG, "session started for " + context.getPackageName());
	}

	public void trackEvent(String event)
	{
		Log.i(TAG, "event: " + event);
	}

	public void onFinish()
	{
		Log.i(TAG, "session finished");
	}
}
