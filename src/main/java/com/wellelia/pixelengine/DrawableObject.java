package com.wellelia.pixelengine;

import android.graphics.Matrix;

import com.wellelia.pixelengine.Affects.Affect;
import com.wellelia.pixelengine.Effects.Effect;
import com.wellelia.pixelengine.Graphics.ColorRGBA;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.RenderElement;
import com.wellelia.pixelengine.Graphics.ScaleValue;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.pixelengine.Utility.Vector3;

import java.util.ArrayList;

/**
 * A node of the scene graph. Its position, rotation, scale and flip are relative to its parent,
 * children are drawn over it in the order they were added, and its effects run every frame.
 * Game units have y up; an isScreenSpace object is placed in screen pixels from the bottom left.
 */
public class DrawableObject
{
	public DrawableObject parent;
	protected DrawableObjectList children = new DrawableObjectList(this);

	public Vector3 position = new Vector3();
	/** Degrees, counter-clockwise. */
	public float rotation;
	/**
	 * Only the base values feed the scaled size and the world matrix.
	 */
	public ScaleValue imageScale = new ScaleValue();
	public ColorRGBA color = new ColorRGBA();
	public boolean horzFlip;
	public boolean isScreenSpace;

	protected float width;
	protected float height;
	private DrawableImage image;

	private final ArrayList<Effect> effects = new ArrayList<Effect>();
	/**
	 * One instance is reused, so each getRElement call overwrites the last result.
	 */
	private final RenderElement rElement = new RenderElement();

	public void add(DrawableObject child)
	{
		children.add(child);
	}

	public void remove(DrawableObject child)
	{
		children.remove(child);
	}

	public void clearChildren()
	{
		children.recycle();
	}

	public LinkedListNode getChildrenRoot()
	{
		return children.objs.getRoot();
	}

	/**
	 * Starts the effect on this object. An effect marked Affect.Replace first removes the running
	 * effects of its own class.
	 */
	public void addEffect(Effect effect)
	{
		if (effect.getDuplicateType() == Affect.Replace)
		{
			// Loops over a copy because matches are removed inside the loop.
			for (Effect running : effects.toArray(new Effect[0]))
			{
				// Matches the exact class only. Example: a PulseEffect does not replace a running
				// BobbleScaleEffect.
				if (running.getClass() == effect.getClass())
				{
					effects.remove(running);
					// Detach can change the owner; for example, a running bobble puts back its
					// saved scale.
					running.detach();
				}
			}
		}
		// The effect is only attached here. It activates on its first step after its wait time.
		effects.add(effect);
		effect.attach(this);
	}

	/**
	 * Stops every effect where it stands, without calling its callback.
	 */
	public void clearEffects()
	{
		// The list is emptied before any detach runs, so nothing a detach triggers sees the old
		// effects.
		Effect[] running = effects.toArray(new Effect[0]);
		effects.clear();
		for (Effect effect : running)
			effect.detach();
	}

	public int effectCount()
	{
		return effects.size();
	}

	/**
	 * Runs the effects for this frame, then updates the children.
	 */
	public void update()
	{
		// Loops over a copy. A step can recycle this object and clear its effects, and those
		// effects then have no owner and are skipped.
		for (Effect effect : effects.toArray(new Effect[0]))
		{
			if (effect.getOwner() == this && effect.step())
			{
				effects.remove(effect);
				effect.detach();
			}
		}
		// Children update after this object's effects have run for the frame.
		children.update();
	}

	/**
	 * Takes the object out of its parent and stops its effects; a pooled object goes back to the
	 * pool.
	 */
	public void recycle()
	{
		// Leaves the parent first, then stops the effects, then returns to the pool.
		if (parent != null)
			parent.remove(this);
		clearEffects();
		ObjectRegistry.superPool.release(this);
	}

	public void setImage(DrawableImage image)
	{
		this.image = image;
		// A null image keeps the old width and height.
		if (image != null)
		{
			width = image.getWidth();
			height = image.getHeight();
		}
	}

	public DrawableImage getImage()
	{
		return image;
	}

	public void setPosition(float x, float y)
	{
		position.X = x;
		position.Y = y;
	}

	public void setPosition(float x, float y, float z)
	{
		position.setVector(x, y, z);
	}

	public void setPosition(Vector3 position)
	{
		this.position.setVector(position);
	}

	public void setWidth(float width)
	{
		this.width = width;
	}

	public void setHeight(float height)
	{
		this.height = height;
	}

	protected void setWidthHeight(DrawableObject other)
	{
		width = other.width;
		height = other.height;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public float getHalfHeight()
	{
		return height / 2;
	}

	public float getScaledWidth()
	{
		return width * imageScale.baseX;
	}

	public float getScaledHeight()
	{
		return height * imageScale.baseY;
	}

	public float getScaledHalfWidth()
	{
		return getScaledWidth() / 2;
	}

	public float getScaledHalfHeight()
	{
		return getScaledHeight() / 2;
	}

	/**
	 * Maps this object's own space to world space through every parent.
	 */
	public void getWorldMatrix(Matrix out)
	{
		// A screen-space object ignores its parent's transform, and its position is in screen
		// pixels.
		if (isScreenSpace)
			out.set(ObjectRegistry.camera.screenSpaceToWorld);
		else if (parent != null)
			parent.getWorldMatrix(out);
		else
			out.reset();
		// The pre operations apply to a point in reverse order: scale and flip, then rotate, then
		// move by position, then the parent's matrix.
		out.preTranslate(position.X, position.Y);
		out.preRotate(rotation);
		out.preScale(horzFlip ? -imageScale.baseX : imageScale.baseX, imageScale.baseY);
	}

	/**
	 * The opacity it is drawn with: its own times every parent's.
	 */
	public float getWorldAlpha()
	{
		// Index 3 is opacity. Example: 0.5 under a parent at 0.5 draws at 0.25.
		float alpha = color.color[3];
		for (DrawableObject p = parent; p != null; p = p.parent)
			alpha *= p.color.color[3];
		return alpha;
	}

	protected RenderElement getRElement()
	{
		Matrix matrix = new Matrix();
		getWorldMatrix(matrix);
		float[] point = new float[2];
		// Maps the origin, so the element sits at the object's centre in world space.
		matrix.mapPoints(point);
		// Z is not transformed. It is the object's own value.
		rElement.position.setVector(point[0], point[1], position.Z);
		return rElement;
	}

	/**
	 * Whether a point in screen space, as pointers come, falls on this object's image.
	 */
	public boolean pointIntersection(float x, float y)
	{
		return pointIntersection(x, y, 1, 1);
	}

	protected boolean pointIntersection(float x, float y, float growX, float growY)
	{
		Matrix matrix = new Matrix();
		getWorldMatrix(matrix);
		Matrix inverse = new Matrix();
		// A zero scale cannot be inverted, so such an object is never hit.
		if (!matrix.invert(inverse))
			return false;
		float[] point = {x, y};
		ObjectRegistry.camera.screenSpaceToWorld.mapPoints(point);
		inverse.mapPoints(point);
		// The box is centred on the position, width by height in the object's own units. Example:
		// growX 1.2 widens it by 20%.
		return Math.abs(point[0]) <= width * growX / 2 && Math.abs(point[1]) <= height * growY / 2;
	}
}
