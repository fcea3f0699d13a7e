package com.wellelia.pixelengine;

import android.graphics.Matrix;

import com.wellelia.pixelengine.Utility.Vector2;

/**
 * Converts between world space (game units, origin at the view's centre, y up), screen pixels
 * (origin top left, y down) and screen space (pixels, origin bottom left, y up).
 */
public class Camera
{
	public final Matrix worldToScreen = new Matrix();
	public final Matrix screenSpaceToWorld = new Matrix();

	public void setView(ContextParameters view)
	{
		// The negative y scale turns y up into y down, then the origin moves to the view's middle.
		// Example: at gameScale 2, world (10, 5) maps to (halfViewWidth + 20, halfViewHeight -
		// 10).
		worldToScreen.setScale(view.gameScale, -view.gameScale);
		worldToScreen.postTranslate(view.halfViewWidth, view.halfViewHeight);
		// No flip here, because screen space already has y up. Centre first, then divide by the
		// scale.
		screenSpaceToWorld.setTranslate(-view.halfViewWidth, -view.halfViewHeight);
		screenSpaceToWorld.postScale(1 / view.gameScale, 1 / view.gameScale);
	}

	/**
	 * Turns a point in screen space, as pointers come, into world space, in place.
	 */
	public void getCamToWorld(Vector2 point)
	{
		float[] xy = {point.X, point.Y};
		screenSpaceToWorld.mapPoints(xy);
		point.X = xy[0];
		point.Y = xy[1];
	}
}
