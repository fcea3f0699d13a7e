/*
 * Robolectric tests of a patient's idle behavior: blinking and eye tracking over simulated frames,
 * and the random chatter that stops once the patient is healed. Each test opens the menu with
 * nothing treated and picks the first patient through the Player driver.
 */
package com.wellelia.game.Kid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellelia.game.Global;
import com.wellelia.game.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonTest
{
	private final Player player = new Player();

	@Test
	public void thePatientBlinksAndFollowsTheFinger() throws Exception
	{
		player.open(0);
		player.choosePatient(0);
		Eye eye = Global.currentPatient.head.rightEye;

		int closed = 0;
		// 320 frames of 16 ms cover about 5.1 seconds; closed counts the frames that show the
		// closed-eye image.
		for (int frame = 0; frame < 320; frame++)
		{
			player.run("wait 16");
			closed += eye.outterEye.getImage() == eye.eyeClose ? 1 : 0;
		}
		// Two blinks in about five seconds, each about 150 ms.
		assertTrue(closed >= 10 && closed <= 24);
		assertEquals(eye.eyeOpen, eye.outterEye.getImage());

		float[] at = Player.screenOf(eye);
		// A press 200 to the left of the eye drives the iris near its full leftward reach; moving
		// 300 along screen y then drives its Y near -moveLength.
		player.run("down " + (at[0] - 200) + " " + at[1]);
		assertTrue(eye.iris.position.X < -eye.moveLength * 0.9f);
		player.run("move " + at[0] + " " + (at[1] + 300));
		assertTrue(eye.iris.position.Y < -eye.moveLength * 0.9f);
		player.run("up 1 1");
		// Lifting the finger returns the iris to X 0.
		assertEquals(0, eye.iris.position.X, 0);
	}

	@Test
	public void thePatientChattersAndOnceHealedSoundsHappy() throws Exception
	{
		player.open(0);
		player.choosePatient(0);

		String heard = "";
		// Waits in 5-second steps, up to 200 seconds, until a random chatter sound is reported.
		for (int i = 0; i < 40 && !heard.contains("sound: random"); i++)
			heard += player.run("wait 5000");
		assertTrue(heard.contains("sound: random"));
		assertTrue(!heard.contains("sound: finish"));

		Global.currentPatient.setHealed();
		// The finish sound comes on the very next frame after setHealed, and afterwards no random
		// chatter follows.
		assertTrue(player.run("wait 16").contains("sound: finish"));
		heard = "";
		for (int i = 0; i < 40 && !heard.contains("sound: finish"); i++)
			heard += player.run("wait 5000");
		assertTrue(!heard.contains("sound: random"));
	}
}
