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

	@Before
	public void openTheMenu() throws Exception
	{
		phone.execute("wait 3700");
	}

	/**
	 * Items 200 units wide and 100 high, 10 apart, in a window 600 units by 300 (400 by 200
	 * pixels) across the middle of the screen.
	 */
	private SliderList2 list(int items)
	{
		SliderList2 list = new SliderList2(600, 300, false, 10);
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

	private static float x(DrawableObject item)
	{
		return Player.screenOf(item)[0];
	}

	@Test
	public void aDragPastTheThresholdScrollsTheListInsteadOfPressingAndReleasingFlingsIt() throws Exception
	{
		SliderList2 list = list(20);
		DrawableObject first = list.itemList.get(0);
		float start = x(first);

		phone.execute("down 300 400");
		phone.execute("move 296 400");
		assertEquals(start, x(first), 0.01f);
		phone.execute("move 250 400");
		phone.execute("move 200 400");
		assertTrue(x(first) < start - 30);
		phone.execute("up 200 400");
		assertEquals(0, pressed);
		float released = x(first);
		phone.execute("wait 1500");
		float stopped = x(first);
		assertTrue(stopped < released - 20);
		phone.execute("wait 100");
		assertEquals(stopped, x(first), 0.01f);
		// Friction stopped it with the last item still right of the window.
		assertTrue(x(list.itemList.get(19)) > 480);
	}

	@Test
	public void theListStaysInItsWindowAtBothEnds() throws Exception
	{
		SliderList2 list = list(6);
		DrawableObject first = list.itemList.get(0);
		DrawableObject last = list.itemList.get(5);
		float start = x(first);

		phone.execute("drag 240 400 400 400 200");
		phone.execute("wait 1500");
		assertEquals(start, x(first), 0.01f);

		phone.execute("drag 400 400 60 400 150");
		phone.execute("wait 1500");
		// The last item's right edge is at the window's, 200 pixels right of the middle.
		assertEquals(440 - 200 / 1.5f / 2, x(last), 0.5f);
	}

	@Test
	public void wideItemsOfAHorizontalListLieEdgeToEdgeWithTheBufferBetween() throws Exception
	{
		SliderList2 list = list(2);
		DrawableObject a = list.itemList.get(0);
		DrawableObject b = list.itemList.get(1);
		// 200 units and the 10 of the buffer are 140 pixels.
		assertEquals(140, x(b) - x(a), 0.01f);

		TouchButton c = item();
		list.addToFront(c);
		assertEquals(140, x(a) - x(c), 0.01f);
		assertEquals(140, x(b) - x(a), 0.01f);
		// The first item starts the buffer, 10 units, inside the window's left edge.
		assertEquals(40 + (10 + 100) / 1.5f, x(c), 0.01f);
	}
}
