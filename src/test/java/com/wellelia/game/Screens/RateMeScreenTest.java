/*
 * Checks when the rate-me dialog comes up after a treated kid and how each way of closing it
 * changes the showRateMeCount preference. rateMeAfterTreating writes both preferences through the
 * phone, treats the patient in the chair, takes the next one and reports whether the dialog is
 * showing. A patient must already be chosen before it is called.
 */
package com.wellelia.game.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellelia.game.Global;
import com.wellelia.game.Kid.Nurse;
import com.wellelia.pixelengine.PixelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateMeScreenTest
{
	private final Nurse nurse = new Nurse();

	private int asked()
	{
		return PixelHelper.getPrefInt("showRateMeCount", 0);
	}

	/**
	 * Treats the patient in the chair with that many kids treated and that many prompts seen, then
	 * takes the next patient.
	 */
	private boolean rateMeAfterTreating(int treated, int prompts) throws Exception
	{
		nurse.player.run("pref treated " + treated, "pref showRateMeCount " + prompts);
		nurse.treat();
		nurse.nextPatient();
		return Global.rateMeScreen.isActive();
	}

	@Test
	public void laterBackAndOkEachCloseTheRateMeDialog() throws Exception
	{
		nurse.open(0);
		nurse.choose(0);
		assertTrue(rateMeAfterTreating(2, 0));
		// The left button at 164 500 closes the dialog and records one prompt.
		nurse.player.run("tap 164 500", "wait 100");
		assertFalse(Global.rateMeScreen.isActive());
		assertEquals(1, asked());

		assertTrue(rateMeAfterTreating(5, 1));
		// Back closes the dialog without the transition and leaves the count at 1.
		nurse.player.run("back", "wait 100");
		assertFalse(Global.rateMeScreen.isActive());
		assertTrue(Global.gameScreen.isActive());
		assertFalse(Global.transScreen.isActive());
		assertEquals(1, asked());

		assertTrue(rateMeAfterTreating(2, 1));
		String seen = nurse.player.run("tap 316 500", "wait 100");
		assertTrue(seen, seen.contains("activity: android.intent.action.VIEW market://details?id=com.wellelia.kiddoctor"));
		assertFalse(Global.rateMeScreen.isActive());
		// Rating sets the count to 100, well past the 4 prompts after which the dialog stops
		// coming.
		assertEquals(100, asked());
	}

	@Test
	public void rateMeComesEveryThirdKidUntilAskedFourTimes() throws Exception
	{
		// No kid treated yet: the first patient has nothing wrong and goes at once.
		nurse.open(0);
		Nurse.heal(Global.person1);
		nurse.choose(0);
		nurse.player.run("wait 1000");
		nurse.nextPatient();
		assertFalse(Global.rateMeScreen.isActive());

		// Treating adds one kid, so the counts become 4, 3 and 6. At 4 there is no dialog because
		// 4 is not a multiple of three. At 3 there is none because 4 prompts were already seen. At
		// 6 with 3 prompts it shows.
		assertFalse(rateMeAfterTreating(3, 0));
		assertFalse(rateMeAfterTreating(2, 4));
		assertTrue(rateMeAfterTreating(5, 3));
	}
}
