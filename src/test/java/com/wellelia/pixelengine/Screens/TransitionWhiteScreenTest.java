/*
 * Checks the white transition screen as a player would meet it. Taps, the back key and waits go
 * through the Nurse's player, and the test samples one drawn pixel to tell when the screen is
 * white. It checks that each change of screen or patient happens only while the white covers the
 * screen, and that the white goes away afterwards. It also checks that a callback set on the
 * transition runs once and that the back key waits for it.
 */
package com.wellelia.pixelengine.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.wellelia.game.Global;
import com.wellelia.game.Kid.Nurse;
import com.wellelia.game.Kid.Person;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.PixelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TransitionWhiteScreenTest
{
	private final Nurse nurse = new Nurse();

	private static boolean white()
	{
		// The door on the menu, the floor in the game: neither is white.
		int pixel = PixelHelper.drawFrame().getPixel(100, 700);
		// A pixel counts as white only when all three channels are above 230.
		return Color.red(pixel) > 230 && Color.green(pixel) > 230 && Color.blue(pixel) > 230;
	}

	/**
	 * Lets frames pass until the change is made and says whether the screen was white then.
	 */
	private boolean whiteWhen(BooleanSupplier changed) throws Exception
	{
		// This allows at most 40 waits of 16 ms, about 640 ms, and it stops as soon as the change
		// is seen.
		for (int i = 0; i < 40 && !changed.getAsBoolean(); i++)
			nurse.player.run("wait 16");
		// The result is false when the change never came, so a caller's assertTrue fails on a
		// timeout as well as on a frame that was not white.
		return changed.getAsBoolean() && white();
	}

	private void waitUntilItLeaves() throws Exception
	{
		// The 400 ms is counted from the moment the change was seen.
		nurse.player.run("wait 400");
		assertFalse(Global.transScreen.isActive());
		assertFalse(white());
	}

	@Test
	public void theMenuTheGameAndTheNextPatientChangeBehindTheWhite() throws Exception
	{
		nurse.open(0);
		nurse.tap((DrawableObject)Nurse.field(Global.menuScreen, "playButton"));
		assertTrue(Global.transScreen.isActive());
		assertTrue(Global.menuScreen.isActive());
		// A tap on the other clipboard while the white comes up goes nowhere.
		nurse.tap((DrawableObject)Nurse.field(Global.menuScreen, "playButton2"));
		// The switch to the game must happen while the screen is still white.
		assertTrue(whiteWhen(() -> Global.gameScreen.isActive()));
		assertFalse(Global.menuScreen.isActive());
		// The patient is still person1, so the second tap did not replace the first one's choice.
		assertSame(Global.person1, Global.currentPatient);
		waitUntilItLeaves();

		nurse.treat();
		Person treated = Global.currentPatient;
		nurse.player.run("tap 240 770");
		assertTrue(Global.transScreen.isActive());
		// The tap starts the transition, but the patient stays the same until the white covers the
		// screen.
		assertSame(treated, Global.currentPatient);
		assertTrue(whiteWhen(() -> Global.currentPatient != treated));
		waitUntilItLeaves();

		nurse.player.run("back");
		assertTrue(Global.transScreen.isActive());
		assertTrue(Global.gameScreen.isActive());
		assertTrue(whiteWhen(() -> Global.menuScreen.isActive()));
		assertFalse(Global.gameScreen.isActive());
		waitUntilItLeaves();
	}

	@Test
	public void theCallbackRunsOnceAndTheBackKeyWaits() throws Exception
	{
		nurse.open(0);
		final int[] calls = {0};
		Global.transScreen.setCallback(new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				calls[0]++;
			}
		});
		Global.transScreen.activate();
		// The back key comes 100 ms into the transition, while it is still running.
		String seen = nurse.player.run("wait 100", "back", "wait 600");
		assertEquals(1, calls[0]);
		// The back key must not end the process while the transition is active.
		assertFalse(seen.contains("process killed"));
		assertFalse(Global.transScreen.isActive());
		assertTrue(Global.menuScreen.isActive());

		// Shown again without a new callback, it does not run the old one.
		Global.transScreen.activate();
		nurse.player.run("wait 700");
		// The count stays at 1, so the earlier callback does not run again.
		assertEquals(1, calls[0]);
		assertFalse(Global.transScreen.isActive());
	}
}
