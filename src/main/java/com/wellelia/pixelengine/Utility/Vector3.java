/*
 * Three float components changed in place by setters, addition and subtraction, with getMagnitude
 * giving the Euclidean length.
 */
package com.wellelia.pixelengine.Utility;

/**
 * Mutable 3D vector; every operation works in place.
 */
public class Vector3
{
	public float X;
	public float Y;
	public float Z;

	public void setVector(float x, float y, float z)
	{
		X = x;
		Y = y;
		Z = z;
	}

	public void setVector(Vector3 other)
	{
		setVector(other.X, other.Y, other.Z);
	}

	public void add(Vector3 other)
	{
		X += other.X;
		Y += other.Y;
		Z += other.Z;
	}

	public void sub(Vector3 other)
	{
		X -= other.X;
		Y -= other.Y;
		Z -= other.Z;
	}

	public float getMagnitude()
	{
		// For example, (3, 4, 0) gives 5.
		return (float)Math.sqrt(X * X + Y * Y + Z * Z);
	}
}
