/*
 * Holds a drawable and a target opacity, and when the callback fires it sets that drawable's color
 * opacity, skipping a null drawable.
 */
package com.wellelia.game.Effects;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.DrawableObject;

public class ChangeOpacityCallback extends GenericCallback
{
	DrawableObject obj;
	float opacity;
	
	public ChangeOpacityCallback(DrawableObject obj, float opacity)
	{
		super();
		this.obj = obj;
		this.opacity = opacity;
	}
	
	public void doCallback()
	{
		if (obj != null)
			obj.color.setOpacity(opacity);
	}
}
