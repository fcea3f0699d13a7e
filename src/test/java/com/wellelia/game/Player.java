package com.wellelia.game;

import android.graphics.Matrix;

import com.wellelia.pixelengine.ContextParameters;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.UI.TouchButton;
import com.wellelia.pixelengine.Utility.LinkedListNode;

import phone.Phone;

/**
 * Plays the game on the phone stand-in the way a player would, finding where things are drawn.
 */
public class Player
{
	public final Phone phone = new Phone();
	/**
	 * Last place the finger was put down or moved to, in screen pixels; it stays null until bring
	 * runs, so moveOnto needs bring first.
	 */
	private float[] finger;

	/**
	 * Each command's reply from the phone is appended in order, so the tests can search the whole
	 * run for sounds and started activities.
	 */
	public String run(String... commands) throws Exception
	{
		StringBuilder seen = new StringBuilder();
		for (String command : commands)
			seen.append(phone.execute(command));
		return seen.toString();
	}

	/**
	 * Starts the game with that many treated kids saved and waits for the menu.
	 */
	public String open(int treated) throws Exception
	{
		return run("pref treated " + treated, "wait 3700");
	}

	/**
	 * Takes the first or second patient from the menu and waits for the transition to end.
	 */
	public String choosePatient(int which) throws Exception
	{
		// which counts only the menu's TouchButton children, in child order.
		float[] clipboard = screenOf(child(Global.menuScreen, TouchButton.class, which));
		return run("tap " + clipboard[0] + " " + clipboard[1], "wait 700");
	}

	/**
	 * Where a point of an object's own space is on the screen, in pixels.
	 */
	public static float[] screenOf(DrawableObject object, float x, float y)
	{
		Matrix matrix = new Matrix();
		object.getWorldMatrix(matrix);
		// postConcat applies the camera after the object's own transform, so points go from object
		// space to world to screen.
		matrix.postConcat(ObjectRegistry.camera.worldToScreen);
		float[] point = {x, y};
		matrix.mapPoints(point);
		return point;
	}

	public static float[] screenOf(DrawableObject object)
	{
		return screenOf(object, 0, 0);
	}

	public static float[] hitCircleOf(CollisionObject object)
	{
		// The bound's position is mapped as a point of the object's own space.
		return screenOf(object, object.bound.position.X, object.bound.position.Y);
	}

	/**
	 * Presses a tray item and moves the tool it gives, by its hit circle, onto the target; the
	 * finger stays down.
	 */
	public String bring(DrawableObject item, CollisionObject target) throws Exception
	{
		finger = screenOf(item);
		return run("down " + finger[0] + " " + finger[1], "wait 300") + moveOnto(target);
	}

	/**
	 * Moves the finger so that the tool it holds, the HUD's newest object, meets the target; a
	 * target that only a finger off the screen would reach fails.
	 */
	public String moveOnto(CollisionObject target) throws Exception
	{
		float[] tip = hitCircleOf((CollisionObject)lastChild(Global.hudScreen));
		float[] goal = hitCircleOf(target);
		// The finger moves by the gap from tip to goal: finger (40, 80), tip (50, 70) and goal
		// (200, 300) give (190, 310).
		float x = finger[0] + goal[0] - tip[0];
		float y = finger[1] + goal[1] - tip[1];
		// A player's finger can't leave the phone's screen.
		ContextParameters screen = ObjectRegistry.contextParameters;
		if (x < 0 || x >= screen.viewWidth || y < 0 || y >= screen.viewHeight)
			throw new AssertionError("the finger would leave the screen at " + x + ", " + y);
		// The drag goes through the midpoint before the goal, as two move events rather than one
		// jump.
		String seen = run("move " + (finger[0] + x) / 2 + " " + (finger[1] + y) / 2, "move " + x + " " + y, "wait 50");
		finger = new float[] {x, y};
		return seen;
	}

	public static DrawableObject lastChild(DrawableObject parent)
	{
		return child(parent, DrawableObject.class, -1);
	}

	/**
	 * The parent's child of a type with that index among them, or with index -1 the last.
	 */
	public static <T> T child(DrawableObject parent, Class<T> type, int index)
	{
		// Only children of the type count; with index -1 the countdown never reaches zero, so the
		// last match is returned.
		T found = null;
		for (LinkedListNode node = parent.getChildrenRoot(); node != null; node = node.Next)
		{
			if (type.isInstance(node.object))
			{
				found = type.cast(node.object);
				// An index past the number of matches also ends with the last match, and no match
				// at all gives null.
				if (index-- == 0)
					return found;
			}
		}
		return found;
	}
}
