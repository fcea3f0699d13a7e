package com.wellelia.pixelengine.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellelia.game.Global;
import com.wellelia.game.Player;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Graphics.PrimativeQuad;
import com.wellelia.pixelengine.ObjectRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class SliderList2Test
{
	private final Phone phone = new Phone();
	private int pressed;
	private boolean vertical;

	@Before
	public void openTheMenu() throws Exception
	{
		// Each test adds its list to the menu screen, so the game first runs far enough to show
		// it.
		phone.execute("wait 3700");
	}

	/**
	 * Items 200 units wide and 100 high, 10 apart, in a window 600 units by 300 (400 by 200
	 * pixels) across the middle of the screen.
	 */
	private SliderList2 list(int items)
	{
		// The window is 600 units and 400 pixels, so 1.5 units make a pixel. The expected
		// positions below divide by this.
		SliderList2 list = new SliderList2(600, 300, vertical, 10);
		for (int i = 0; i < items; i++)
			list.addItem(item());
		Global.menuScreen.add(list);
		return list;
	}

	private TouchButton item()
	{
		TouchButton item = new TouchButton();
		item.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad(null)));
		item.imageScale.setBaseValueX(200);
		item.imageScale.setBaseValueY(100);
		item.setCallback(new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				pressed++;
			}
		});
		return item;
	}

	/**
	 * Where the item is along the list, in screen pixels.
	 */
	private float along(DrawableObject item)
	{
		return Player.screenOf(item)[vertical ? 1 : 0];
	}

	/**
	 * Puts a finger that far along the list from the middle of the screen.
	 */
	private void finger(String action, int distance) throws Exception
	{
		// The screen is 480 by 800, so its middle is 240, 400. The finger moves along x for a
		// horizontal list and along y for a vertical one.
		phone.execute(action + " " + (vertical ? 240 : 240 + distance) + " " + (vertical ? 400 + distance : 400));
	}

	private void drag(int from, int to, int time) throws Exception
	{
		phone.execute(vertical ? "drag 240 " + (400 + from) + " 240 " + (400 + to) + " " + time
			: "drag " + (240 + from) + " 400 " + (240 + to) + " 400 " + time);
	}

	@Test
	public void aDragPastTheThresholdScrollsTheListWithTheFingerAndReleasingFlingsIt() throws Exception
	{
		// The helpers read the field, so each orientation is set there before its list is built.
		for (boolean vertical : new boolean[] {false, true})
		{
			this.vertical = vertical;
			SliderList2 list = list(20);
			DrawableObject first = list.itemList.get(0);
			float start = along(first);

			finger("down", 0);
			// A 4 pixel move is under the drag threshold, so the list must not move.
			finger("move", -4);
			assertEquals(start, along(first), 0.01f);
			finger("move", -50);
			finger("move", -100);
			assertTrue(along(first) < start - 30);
			finger("up", -100);
			// A drag never counts as a press on an item.
			assertEquals(0, pressed);
			float released = along(first);
			phone.execute("wait 1500");
			float stopped = along(first);
			assertTrue(stopped < released - 20);
			phone.execute("wait 100");
			assertEquals(stopped, along(first), 0.01f);
			// Friction stopped it with the last item still past the window's far edge.
			assertTrue(along(list.itemList.get(19)) > (vertical ? 500 : 440));
			// The list is removed so the next orientation's list alone takes the touches.
			Global.menuScreen.remove(list);
		}
	}

	@Test
	public void theListStartsOneBufferInsideItsWindowAndStaysInItAtBothEnds() throws Exception
	{
		for (boolean vertical : new boolean[] {false, true})
		{
			this.vertical = vertical;
			SliderList2 list = list(6);
			DrawableObject first = list.itemList.get(0);
			DrawableObject last = list.itemList.get(5);
			// The window's leading edge is at 40 or 300 pixels; the buffer and half an item follow.
			float start = along(first);
			// Horizontal: 40 + 110 / 1.5 = 113.33 pixels. Vertical: 300 + 60 / 1.5 = 340.
			assertEquals(vertical ? 300 + (10 + 50) / 1.5f : 40 + (10 + 100) / 1.5f, start, 0.01f);

			// A drag toward the start must not leave a gap before the first item.
			drag(0, 160, 200);
			phone.execute("wait 1500");
			assertEquals(start, along(first), 0.01f);

			// The drag starts inside the window, within 100 or 200 pixels of the middle, and goes
			// far enough to push past the last item.
			drag(vertical ? 90 : 160, vertical ? -390 : -180, 150);
			phone.execute("wait 1500");
			// The last item's far edge is at the window's, at 440 or 500 pixels.
			assertEquals(vertical ? 500 - 100 / 1.5f / 2 : 440 - 200 / 1.5f / 2, along(last), 0.5f);
			Global.menuScreen.remove(list);
		}
	}

	@Test
	public void wideItemsOfAHorizontalListLieEdgeToEdgeWithTheBufferBetween() throws Exception
	{
		// JUnit makes a new instance for each test, so vertical is false here.
		SliderList2 list = list(2);
		DrawableObject a = list.itemList.get(0);
		DrawableObject b = list.itemList.get(1);
		// 200 units and the 10 of the buffer are 140 pixels.
		assertEquals(140, along(b) - along(a), 0.01f);

		TouchButton c = item();
		// The new item takes the first slot, and the others move one slot along.
		list.addToFront(c);
		assertEquals(140, along(a) - along(c), 0.01f);
		assertEquals(140, along(b) - along(a), 0.01f);
		assertEquals(40 + (10 + 100) / 1.5f, along(c), 0.01f);
	}
}
