/*
 * Checks the HUD tray and the win flow through Player alone. Player finds tap points from the
 * scene graph instead of using fixed coordinates. The tests cover putting the chosen patient on
 * the bed, swapping the tray pages with the kit at 40 520, and treating a single cut to win. That
 * win must count a treated kid, show the next button and bring a new patient. State is read
 * straight from Global's screens and from the treated preference.
 */
package com.wellelia.game.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellelia.game.Global;
import com.wellelia.game.Injury.Cut;
import com.wellelia.game.Kid.Nurse;
import com.wellelia.game.Kid.Person;
import com.wellelia.game.Player;
import com.wellelia.pixelengine.PixelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HudScreenTest
{
	private final Player player = new Player();

	@Test
	public void choosingAClipboardPutsThatPatientOnTheBed() throws Exception
	{
		player.open(0);
		String seen = player.choosePatient(1);

		assertTrue(seen.contains("sound: dooropen"));
		assertSame(Global.person2, Global.currentPatient);
		assertSame(Global.gameScreen, Global.person2.parent);
		assertTrue(Global.gameScreen.isActive());
		assertTrue(Global.hudScreen.isActive());
		assertFalse(Global.menuScreen.isActive());
		// The first tray item's centre is at x 40 within one pixel, the same column the kit and
		// tool taps use.
		assertEquals(40, Player.screenOf(Global.hudScreen.items[0])[0], 1);
	}

	@Test
	public void theKitSwapsTheTrayPagesAndBouncesWhileOnlyTheHiddenPageHasWork() throws Exception
	{
		player.open(25);
		Person kid = Global.person1;
		Nurse.heal(kid);
		player.choosePatient(0);
		// The thermometer and the other second-page tools still have work.
		assertEquals(1, Global.hudScreen.moreTools.effectCount());
		assertTrue(Global.hudScreen.moreTools.position.Y > Global.hudScreen.itemPos[5].Y);

		player.run("wait 400", "tap 40 520", "wait 2500");
		// After the swap, item 5 sits in item 0's slot and item 0 in slot 5, fully transparent.
		// The bounce has stopped because the page with work is now the one shown.
		assertEquals(1, Global.hudScreen.toolIndex);
		assertEquals(Global.hudScreen.itemPos[0].Y, Global.hudScreen.items[5].position.Y, 0.01f);
		assertEquals(Global.hudScreen.itemPos[5].Y, Global.hudScreen.items[0].position.Y, 0.01f);
		assertEquals(0, Global.hudScreen.items[0].color.color[3], 0);
		assertEquals(0, Global.hudScreen.moreTools.effectCount());

		player.run("tap 40 520", "wait 2500");
		assertEquals(0, Global.hudScreen.toolIndex);
		assertEquals(Global.hudScreen.itemPos[0].Y, Global.hudScreen.items[0].position.Y, 0.01f);
	}

	@Test
	public void treatingTheLastInjuryWinsAndNextPatientBringsANewOne() throws Exception
	{
		player.open(0);
		Person kid = Global.person1;
		Nurse.heal(kid);
		// numCuts of 1 with one hand-made Cut makes that cut the last injury. The cut is added to
		// the kid's injury layer and also to the collision manager, which is where a tool meets
		// it.
		kid.numCuts = 1;
		player.choosePatient(0);
		Cut cut = new Cut();
		kid.injuryLayer.add(cut);
		Global.collisionManager.add(cut);
		assertFalse(Global.hudScreen.isWin);
		// The smile from the menu has worn off.
		player.run("wait 3000");
		Object sadMouth = kid.head.mouth.getImage();

		// Tray item 3 is brought onto the cut's hit circle with the finger still down, so the win
		// happens while the tool is held.
		String seen = player.bring(Global.hudScreen.items[3], cut);
		assertTrue(seen.contains("sound: finish"));
		assertTrue(Global.hudScreen.isWin);
		assertEquals(1, PixelHelper.getPrefInt("treated", 0));
		assertNotSame(sadMouth, kid.head.mouth.getImage());
		// Lifting at 1 1 ends the drag. After 1200 ms confetti is in the effect screen and the
		// next button's centre has risen above y 800, the bottom of the 800 pixel screen.
		player.run("up 1 1", "wait 1200");
		assertTrue(Global.effectScreen.getChildrenRoot() != null);
		float[] next = Player.screenOf(Global.hudScreen.nextButton);
		assertTrue(next[1] < 800);

		// The tap lands 20 pixels above the button's centre, still inside it.
		player.run("tap " + next[0] + " " + (next[1] - 20), "wait 700");
		assertNotSame(kid, Global.currentPatient);
		assertSame(Global.gameScreen, Global.currentPatient.parent);
		assertFalse(Global.hudScreen.isWin);
		// Hidden again, the button's top edge stays below the screen's bottom for a second.
		for (int frame = 0; frame < 60; frame++)
		{
			// 60 frames of 16 ms is just under a second. 799.9 rather than 800 allows for float
			// error at the screen's bottom edge.
			player.run("wait 16");
			float[] top = Player.screenOf(Global.hudScreen.nextButton, 0, Global.hudScreen.nextButton.getHalfHeight());
			assertTrue(top[1] >= 799.9f);
		}
		// Still 1, so bringing the next patient does not count another treated kid.
		assertEquals(1, PixelHelper.getPrefInt("treated", 0));
	}
}
