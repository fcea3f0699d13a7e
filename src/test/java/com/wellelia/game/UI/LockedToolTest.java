/*
 * Checks the four locked tools on the tray's second page. With nothing treated, each tool shows
 * its lock, and a tap brings a dialog saying how many treated kids unlock it. While the dialog is
 * up, the kit and the other tools ignore taps. The second test treats the seventh kid and checks
 * that only the first lock clears and that the thermometer can then be picked up.
 */
package com.wellelia.game.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellelia.game.Global;
import com.wellelia.game.Kid.Nurse;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.PixelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockedToolTest
{
	private final Nurse nurse = new Nurse();

	@Test
	public void aLockedToolOnlyTellsHowManyKidsUnlockIt() throws Exception
	{
		String[] tools = {"thermometer", "stethoscope", "tongue depressor", "glucose monitor"};
		// Index i pairs with tray item 5 + i and with the slot at x 40, y 80 + 80 i, so y runs 80,
		// 160, 240, 320.
		int[] needs = {7, 14, 20, 25};
		nurse.open(0);
		nurse.choose(0);
		nurse.player.run("tap 40 520", "wait 2600");
		for (int i = 0; i < tools.length; i++)
		{
			assertEquals(1, Global.hudScreen.items[5 + i].lock.color.color[3], 0);
			nurse.player.run("tap 40 " + (80 + 80 * i), "wait 300");
			assertTrue(Global.dialogScreen.isActive());
			String message = "Treat " + needs[i] + " kids to\nunlock the " + tools[i];
			DrawableObject text = (DrawableObject)Nurse.field(Global.dialogScreen, "msg1");
			assertEquals(message, Nurse.text(text));

			// Neither the kit nor another tool takes a tap while the dialog is up.
			assertEquals("", nurse.player.run("tap 40 520", "tap 40 " + (80 + 80 * ((i + 1) % 4)), "wait 300"));
			assertEquals(message, Nurse.text(text));
			assertEquals(1, Global.hudScreen.toolIndex);

			// Closing alternates between the dialog's button at 240 500 and the back key, so each
			// way is used twice over the four tools.
			nurse.player.run(i % 2 == 0 ? "tap 240 500" : "back", "wait 100");
			assertFalse(Global.dialogScreen.isActive());
			assertTrue(Global.gameScreen.isActive());
			assertFalse(Global.transScreen.isActive());
		}
	}

	@Test
	public void theLockGoesWhenTheTreatedCountReachesTheRequirement() throws Exception
	{
		nurse.open(6);
		nurse.choose(0);
		// A lock alpha of 1 means the lock is shown. It drops to 0 once the treated count reaches
		// 7.
		assertEquals(1, Global.hudScreen.items[5].lock.color.color[3], 0);

		nurse.treat();
		nurse.nextPatient();
		assertEquals(7, PixelHelper.getPrefInt("treated", 0));
		assertEquals(0, Global.hudScreen.items[5].lock.color.color[3], 0);
		assertEquals(1, Global.hudScreen.items[6].lock.color.color[3], 0);

		// Pressed, the thermometer is taken up instead of the dialog.
		nurse.player.run("tap 40 520", "wait 2600", "down 40 80", "wait 300");
		assertFalse(Global.dialogScreen.isActive());
		assertEquals(0, Global.hudScreen.items[5].icon.color.color[3], 0);
		nurse.player.run("up 40 80");
	}
}
