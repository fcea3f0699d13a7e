package com.wellelia.pixelengine.Graphics;

import com.wellelia.pixelengine.Utility.Vector3;

/**
 * Where an object is drawn: its position in world space after every parent's transform.
 */
public class RenderElement
{
	/**
	 * This position is in world space, not relative to the parent.
	 */
	public Vector3 position = new Vector3();
}
