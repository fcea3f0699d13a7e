package com.wellelia.pixelengine.Utility;

/**
 * Mutable 2D vector; every operation works in place.
 */
public class Vector2
{
	public float X;
	public float Y;

	public void setVector(Vector2 other)
	{
		X = other.X;
		Y = other.Y;
	}

	public void sub(float x, float y)
	{
		X -= x;
		Y -= y;
	}

	public void mult(float value)
	{
		X *= value;
		Y *= value;
	}

	/**
	 * Writes this vector's direction into result; a zero vector stays zero.
	 */
	public void getUnitVector(Vector2 result)
	{
		float length = (float)Math.sqrt(X * X + Y * Y);
		// The exact zero check avoids dividing by zero. For example, (3, 4) has length 5 and gives
		// (0.6, 0.8).
		if (length == 0)
		{
			result.X = 0;
			result.Y = 0;
		}
		else
		{
			result.X = X / length;
			result.Y = Y / length;
		}
	}
}
