package com.wellelia.pixelengine.Screens;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Entity.TouchableObject;
import com.wellelia.pixelengine.Utility.LinkedListNode;

import java.util.ArrayList;

/**
 * The screens on show: the UI layer, with the transition layer over it. Later screens are over
 * earlier ones.
 */
public class ScreenManager
{
	private final ArrayList<Screen> uiLayer = new ArrayList<Screen>();
	private final ArrayList<Screen> transitionLayer = new ArrayList<Screen>();

	public void addToUILayer(Screen screen)
	{
		add(uiLayer, screen);
	}

	public void removeFromUILayer(Screen screen)
	{
		uiLayer.remove(screen);
		screen.setActive(false);
	}

	public void addToTransitionLayer(Screen screen)
	{
		add(transitionLayer, screen);
	}

	public void removeFromTransitionLayer(Screen screen)
	{
		transitionLayer.remove(screen);
		screen.setActive(false);
	}

	private static void add(ArrayList<Screen> layer, Screen screen)
	{
		// A screen added twice is kept once in its layer, but is still marked active.
		if (!layer.contains(screen))
			layer.add(screen);
		screen.setActive(true);
	}

	/**
	 * Every screen, bottom first.
	 */
	private ArrayList<Screen> screens()
	{
		// A copy, so a screen may add or remove screens during update without breaking the loop.
		ArrayList<Screen> screens = new ArrayList<Screen>(uiLayer);
		screens.addAll(transitionLayer);
		return screens;
	}

	public void update()
	{
		for (Screen screen : screens())
		{
			// Skips a screen that an earlier screen's update removed during this same pass.
			if (uiLayer.contains(screen) || transitionLayer.contains(screen))
				screen.update();
		}
	}

	public void scheduleForDraw()
	{
		// Bottom first, so later screens are drawn over earlier ones.
		for (Screen screen : screens())
			screen.scheduleForDraw();
	}

	/**
	 * Asks the screens from the top down until one handles the back key; like a touch, it goes no
	 * further than a blocking screen.
	 */
	public boolean doBackButton()
	{
		ArrayList<Screen> screens = screens();
		for (int i = screens.size() - 1; i >= 0; i--)
		{
			// A blocking screen takes the key even when it did not handle it, so the screens below
			// never see it.
			if (screens.get(i).doBackButton() || screens.get(i).isBlocking())
				return true;
		}
		return false;
	}

	/**
	 * The topmost touchable object under a point in screen space, on the topmost screen that has
	 * one; a blocking screen hides the screens below it.
	 */
	public TouchableObject findTouchable(float x, float y)
	{
		ArrayList<Screen> screens = screens();
		for (int i = screens.size() - 1; i >= 0; i--)
		{
			TouchableObject found = findTouchable(screens.get(i), x, y);
			// Stops at a blocking screen even when nothing there was hit, and returns null.
			if (found != null || screens.get(i).isBlocking())
				return found;
		}
		return null;
	}

	private static TouchableObject findTouchable(DrawableObject object, float x, float y)
	{
		TouchableObject found = null;
		// A hit child replaces its parent and a later child replaces an earlier one, so the last
		// object under the point in tree order wins.
		if (object instanceof TouchableObject && object.pointIntersection(x, y))
			found = (TouchableObject)object;
		for (LinkedListNode node = object.getChildrenRoot(); node != null; node = node.Next)
		{
			TouchableObject child = findTouchable((DrawableObject)node.object, x, y);
			if (child != null)
				found = child;
		}
		return found;
	}
}
