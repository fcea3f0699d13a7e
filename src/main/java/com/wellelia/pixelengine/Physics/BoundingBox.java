package com.wellelia.pixelengine.Physics;

/**
 * How much a button's touch area grows beyond its image on each axis: 0.4 makes it 40% wider.
 */
public class BoundingBox
{
	/**
	 * 0 keeps the touch area at the image's size; 0.4 on a 100-wide image gives 140.
	 */
	public float bufferMultX;
	public float bufferMultY;
}
