/*
 * Wraps Android logging: e passes straight to Log.e, and isDebug checks the registry's application
 * context for the debuggable flag.
 */
package com.wellelia.pixelengine.Utility;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.wellelia.pixelengine.ObjectRegistry;

public class DebugLog
{
	public static void e(String tag, String message)
	{
		Log.e(tag, message);
	}

	/**
	 * True when the running app is a debuggable build.
	 */
	static boolean isDebug()
	{
		// With no context set yet, reports false.
		return ObjectRegistry.context != null
				&& (ObjectRegistry.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
