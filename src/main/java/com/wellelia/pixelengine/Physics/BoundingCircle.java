package com.wellelia.pixelengine.Physics;

import android.graphics.Matrix;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Utility.Vector3;

/**
 * A hit circle given in its parent object's own units: position is the offset from the object's
 * centre. update works out the circle in world space through every parent's transform.
 */
public class BoundingCircle
{
	public Vector3 position = new Vector3();

	private float radius;
	private DrawableObject parent;
	private final Matrix matrix = new Matrix();
	private final float[] centre = new float[2];
	private float worldRadius;

	public void setParent(DrawableObject parent)
	{
		this.parent = parent;
	}

	public void setRadius(float radius)
	{
		this.radius = radius;
	}

	public void update()
	{
		// With no parent, the circle's own units are taken as world space.
		if (parent == null)
			matrix.reset();
		else
			parent.getWorldMatrix(matrix);
		centre[0] = position.X;
		centre[1] = position.Y;
		// The offset goes through the parent's matrix, so it follows the parent's position,
		// rotation and scale.
		matrix.mapPoints(centre);
		// mapRadius gives the mean scale of the matrix, so a parent scaled unevenly still yields a
		// circle.
		worldRadius = matrix.mapRadius(radius);
	}

	public boolean pointIntersection(BoundingCircle other)
	{
		// Uses the values from each circle's last update, so both need updating first.
		float x = other.centre[0] - centre[0];
		float y = other.centre[1] - centre[1];
		float reach = worldRadius + other.worldRadius;
		// Compares squared distances to avoid a square root. Circles that only touch do not count:
		// radii 3 and 4 with centres 7 apart give false.
		return x * x + y * y < reach * reach;
	}
}
