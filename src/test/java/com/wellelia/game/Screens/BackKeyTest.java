/*
 * Exercises the back key through a Nurse and its Player, then reads the active flags of Global's
 * screens to see where the back key led. Each test opens the menu with a treated count and takes
 * the first patient. It then presses back in a different state: plain play, a dialog still fading
 * in, or a tray page still turning. On the menu a second back must end the process. The first test
 * checks this three ways: the phone's output, an Analytics log line and a sound toggle that no
 * longer reacts.
 */
package com.wellelia.game.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellelia.game.Global;
import com.wellelia.game.Kid.Nurse;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.PixelEngineSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest
{
	private final Nurse nurse = new Nurse();

	@Test
	public void backLeavesTheGameForTheMenuThenEndsTheApp() throws Exception
	{
		nurse.open(0);
		nurse.choose(0);
		// Right after back, the transition and the game are both active. The 700 ms wait lets the
		// transition end so only the menu is left.
		nurse.player.run("back");
		assertTrue(Global.transScreen.isActive());
		assertTrue(Global.gameScreen.isActive());
		nurse.player.run("wait 700");
		assertTrue(Global.menuScreen.isActive());
		assertFalse(Global.gameScreen.isActive());
		assertFalse(Global.hudScreen.isActive());

		assertTrue(nurse.player.run("back").contains("process killed"));
		boolean finished = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
			finished |= item.msg.equals("session finished");
		assertTrue(finished);
		// The engine has stopped: the sound toggle no longer takes a tap.
		boolean sound = PixelEngineSettings.isSoundOn;
		nurse.tap((DrawableObject)Nurse.field(Global.menuScreen, "soundToggle"));
		nurse.player.run("wait 100");
		assertEquals(sound, PixelEngineSettings.isSoundOn);
	}

	@Test
	public void backWhileADialogFadesInStaysWithTheDialog() throws Exception
	{
		nurse.open(0);
		nurse.choose(0);
		// The tap at 40 520 turns the tray to its second page, and 2600 ms lets the turn finish.
		// The tap at 40 80 then hits the first locked tool, which raises its dialog.
		nurse.player.run("tap 40 520", "wait 2600");
		// Back is sent in the same burst as the tap, while the dialog is still fading in. It must
		// stay with the dialog rather than reach the game.
		String seen = nurse.player.run("tap 40 80", "back", "wait 700");
		assertTrue("the back key went past the dialog to the game", Global.gameScreen.isActive());
		assertFalse(Global.menuScreen.isActive());

		seen += nurse.player.run("back", "wait 100");
		assertFalse(Global.dialogScreen.isActive());
		assertTrue(Global.gameScreen.isActive());
		assertFalse(seen.contains("process killed"));
	}

	@Test
	public void backWaitsForTheTrayToTurnItsPage() throws Exception
	{
		nurse.open(25);
		nurse.choose(0);
		// With 25 treated, back comes only 100 ms into the page turn. Even after 1500 ms more the
		// game is still up, so that press was not taken.
		nurse.player.run("tap 40 520", "wait 100", "back", "wait 1500");
		assertTrue(Global.gameScreen.isActive());
		assertFalse(Global.menuScreen.isActive());

		// Once the turn has had its full time, back works and the menu's controls respond again.
		nurse.player.run("wait 1000", "back", "wait 700");
		assertTrue(Global.menuScreen.isActive());
		boolean sound = PixelEngineSettings.isSoundOn;
		nurse.tap((DrawableObject)Nurse.field(Global.menuScreen, "soundToggle"));
		assertEquals(!sound, PixelEngineSettings.isSoundOn);
	}
}
