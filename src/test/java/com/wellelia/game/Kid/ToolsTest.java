/*
 * Robolectric tests that drag each tray tool onto a seeded patient and follow the result through
 * the sounds the Player reports, injury counters and types, opacities and the tray's check marks.
 * Every test reaches takePatient, which opens the menu with a fixed seed and every tool unlocked
 * when that has not happened yet, then chooses the first patient. Items are addressed by index in
 * the HUD's item array; tests using items 5 to 9 first turn the tray to its second page. Waits
 * give each animation time to finish before the state is read.
 */
package com.wellelia.game.Kid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellelia.game.Global;
import com.wellelia.game.Injury.Bruise;
import com.wellelia.game.Injury.Cut;
import com.wellelia.game.Injury.Pan;
import com.wellelia.game.Injury.Scrape;
import com.wellelia.game.Injury.Thorn;
import com.wellelia.game.Player;
import com.wellelia.game.UI.ItemUI;
import com.wellelia.pixelengine.Utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Treats a patient with each tool of the tray, the way a player drags it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest
{
	/**
	 * JUnit makes a new instance for each test, so kid starts null every time.
	 */
	private final Player player = new Player();
	private Person kid;

	/**
	 * Every tool unlocked and the menu open: with this seed the first patient has 3 cuts,
	 * 4 bruises, 5 thorns and a scrape.
	 */
	private void open() throws Exception
	{
		// The seed is set before open so the patients drawn from it match the counts above.
		Utility.setRandomSeed(3);
		player.open(25);
		kid = Global.person1;
	}

	private void takePatient() throws Exception
	{
		// Tests that already called open to change the patient skip a second open.
		if (kid == null)
			open();
		player.choosePatient(0);
	}

	private ItemUI item(int index)
	{
		return Global.hudScreen.items[index];
	}

	private boolean isChecked(int index)
	{
		// A tool counts as checked only when its check mark is attached and fully opaque; a mark
		// still fading in does not count.
		return item(index).check.parent != null && item(index).check.color.color[3] == 1;
	}

	private void secondPage() throws Exception
	{
		// Taps the point that turns the tray to its second page, where items 5 to 9 are used, and
		// waits 2.5 seconds.
		player.run("tap 40 520", "wait 2500");
	}

	@Test
	public void eyeDropsClearAPinkEyeAThirdAtATime() throws Exception
	{
		open();
		// One pink eye, as randomInjury makes it.
		kid.head.leftEye.eyeBallRed.color.setOpacity(0);
		kid.head.leftEye.type = BodyCollision.InjuryType.Healed;
		Eye eye = kid.head.rightEye;
		eye.eyeBallRed.color.setOpacity(1);
		eye.type = BodyCollision.InjuryType.Eye;
		kid.numPinkEyes = 1;
		// The patient is changed before takePatient so the visit begins with one pink right eye
		// only.
		takePatient();

		player.bring(item(0), eye);
		// Bringing the drop zooms the game screen to 1.75 and shows the eye's arrow.
		assertEquals(1.75f, Global.gameScreen.imageScale.getBase(), 0.01f);
		assertEquals(1, eye.arrow.color.color[3], 0);
		assertTrue(player.run("wait 800").contains("sound: droplet"));
		// One drop after 800 ms leaves the red at opacity 0.65, about a third gone, and the tool
		// not yet checked.
		assertEquals(0.65f, eye.eyeBallRed.color.color[3], 0.01f);
		assertFalse(isChecked(0));

		// After 1.7 s more the red is gone, the counter is 0, the eye is healed and checked, and
		// the mouth smiles.
		player.run("wait 1700");
		assertEquals(0, eye.eyeBallRed.color.color[3], 0);
		assertEquals(0, kid.numPinkEyes);
		assertEquals(BodyCollision.InjuryType.Healed, eye.type);
		assertTrue(isChecked(0));
		assertSame(kid.head.mouth.smile, kid.head.mouth.getImage());
		// The drop was taken from the finger.
		assertFalse(Player.lastChild(Global.hudScreen) instanceof com.wellelia.game.UI.EyeDrop);
	}

	@Test
	public void tweezersPluckAThornIntoThePan() throws Exception
	{
		takePatient();
		// The first thorn in the injury layer; its counter drops only when it reaches the pan, not
		// when it is plucked.
		Thorn thorn = Player.child(kid.injuryLayer, Thorn.class, 0);
		int thorns = kid.numThorns;

		assertTrue(player.bring(item(1), thorn).contains("sound: pluck"));
		assertNull(thorn.parent);
		assertEquals(thorns, kid.numThorns);

		Pan pan = Player.child(Global.hudScreen, Pan.class, 0);
		player.run("wait 500");
		// Moving the held thorn onto the pan makes the pan its parent and lowers the counter by
		// one.
		assertTrue(player.moveOnto(pan).contains("sound: pan"));
		assertSame(pan, thorn.parent);
		assertEquals(thorns - 1, kid.numThorns);
	}

	@Test
	public void tweezersReachAThornOnTheLowestLegSpot() throws Exception
	{
		open();
		Thorn thorn = Player.child(kid.injuryLayer, Thorn.class, 0);
		// Placing the thorn at spot 34 before takePatient keeps it there for the whole visit.
		thorn.setPosition(kid.coordinates[34]);
		takePatient();

		assertTrue(player.bring(item(1), thorn).contains("sound: pluck"));
		Pan pan = Player.child(Global.hudScreen, Pan.class, 0);
		// The pan slides in under a tip this low and takes the thorn on its way.
		assertTrue((player.run("wait 500") + player.moveOnto(pan)).contains("sound: pan"));
		assertSame(pan, thorn.parent);
	}

	@Test
	public void anIcePackTakesABruiseAwayAfterFiveSeconds() throws Exception
	{
		takePatient();
		Bruise bruise = Player.child(kid.injuryLayer, Bruise.class, 0);
		int bruises = kid.numBruises;

		assertTrue(player.bring(item(2), bruise).contains("sound: icepack"));
		// The bruise is marked healed once the pack touches it, but it stays attached and counted
		// 4.5 s after release.
		assertEquals(BodyCollision.InjuryType.Healed, bruise.type);
		player.run("up 1 1", "wait 4500");
		assertSame(kid.injuryLayer, bruise.parent);
		assertEquals(bruises, kid.numBruises);

		// By 5.7 s after release it is removed and counted off.
		player.run("wait 1200");
		assertNull(bruise.parent);
		assertEquals(bruises - 1, kid.numBruises);
	}

	@Test
	public void aBandaidCoversACutButNotADirtyScrape() throws Exception
	{
		takePatient();
		Scrape scrape = Player.child(kid.injuryLayer, Scrape.class, 0);
		Cut cut = Player.child(kid.injuryLayer, Cut.class, 0);
		int cuts = kid.numCuts;

		// The scrape has not been cleaned, so no bandaid shows on it and no cut is counted.
		player.bring(item(3), scrape);
		assertEquals(cuts, kid.numCuts);
		assertEquals(0, scrape.bandaid.color.color[3], 0);

		// Sliding the same bandaid onto a cut straps it and counts one cut fewer.
		assertTrue(player.moveOnto(cut).contains("sound: strap"));
		assertEquals(cuts - 1, kid.numCuts);
		assertEquals(BodyCollision.InjuryType.Healed, cut.type);
	}

	@Test
	public void rubbingWithAlcoholCleansAScrapeThatABandaidThenCovers() throws Exception
	{
		takePatient();
		Scrape scrape = Player.child(kid.injuryLayer, Scrape.class, 0);
		int cuts = kid.numCuts;

		player.bring(item(4), scrape);
		// 300 ms later the magnifier lens is fully shown.
		player.run("wait 300");
		assertEquals(1, Global.hudScreen.mag.color.color[3], 0);

		// Holding the cotton still on the lens is no rub.
		player.moveOnto(Global.hudScreen.mag);
		player.run("wait 1100");
		assertEquals(1, scrape.scrape.color.color[3], 0);

		String rubs = "";
		// Moves 84 ms apart across x 140 to 320 in steps of 20, up to 60 moves, until the scrape
		// counter reaches 0.
		for (int i = 0; i < 60 && kid.numScrapes > 0; i++)
			rubs += player.run("move " + (140 + i * 20 % 200) + " 400", "wait 84");
		assertTrue(rubs.contains("sound: rub"));
		assertEquals(0, scrape.scrape.color.color[3], 0);
		assertEquals(0, kid.numScrapes);
		// A cleaned scrape becomes a cut, which a bandaid then covers and counts against numCuts.
		assertEquals(BodyCollision.InjuryType.Cut, scrape.type);

		// The finger is lifted and 600 ms pass before the bandaid is brought.
		player.run("up 1 1", "wait 600");
		player.bring(item(3), scrape);
		assertEquals(1, scrape.bandaid.color.color[3], 0);
		assertEquals(cuts - 1, kid.numCuts);
	}

	@Test
	public void aThermometerFindsAFeverThatAPillCures() throws Exception
	{
		takePatient();
		// The fever is set before the tray turns to its second page and the thermometer is used.
		kid.numFever = 1;
		secondPage();

		player.bring(item(5), kid.head.mouth);
		assertEquals(1, Global.hudScreen.thermo.color.color[3], 0);
		// With a fever the reading reaches five whistles within 3.3 s and clears numTemperature,
		// yet the tool stays unchecked until the pill is given.
		String reading = player.run("wait 3300");
		assertTrue(reading.contains("sound: whistle x5"));
		assertTrue(Global.hudScreen.thermo.isDone);
		assertEquals(0, kid.numTemperature);
		assertFalse(isChecked(5));

		player.run("up 1 1", "wait 1200");
		// Bringing item 5 again gives the pill and clears the fever; the check appears after
		// release.
		assertTrue(player.bring(item(5), kid.head.mouth).contains("sound: swallow"));
		assertEquals(0, kid.numFever);
		player.run("up 1 1", "wait 1200");
		assertTrue(isChecked(5));
	}

	@Test
	public void withoutAFeverTheThermometerStopsAtTheFourthBar() throws Exception
	{
		takePatient();
		kid.numFever = 0;
		secondPage();

		player.bring(item(5), kid.head.mouth);
		// Without a fever the reading stops at four whistles within 3 s, and the tool is checked
		// once released.
		assertTrue(player.run("wait 3000").contains("sound: whistle x4"));
		assertTrue(Global.hudScreen.thermo.isDone);
		player.run("up 1 1", "wait 1200");
		assertTrue(isChecked(5));
	}

	@Test
	public void aStethoscopeFindsABadHeartThatTheElectrodeMends() throws Exception
	{
		takePatient();
		kid.numHeart = 3;
		secondPage();

		player.bring(item(6), kid.heart);
		assertTrue(player.run("wait 3500").contains("sound: heartbeat"));
		// The listen runs the heart's counter past 3000 and clears numStethoscope.
		assertTrue(kid.heart.counter > 3000);
		assertEquals(0, kid.numStethoscope);

		player.run("up 1 1", "wait 1200");
		// The second use of item 6 shocks within 3 s and brings numHeart to 0.
		String shocks = player.bring(item(6), kid.heart) + player.run("wait 3000");
		assertTrue(shocks.contains("sound: shock"));
		assertEquals(0, kid.numHeart);
		player.run("up 1 1", "wait 1200");
		assertTrue(isChecked(6));
	}

	@Test
	public void aTongueDepressorFindsASoreThroatThatTheInhalerSoothes() throws Exception
	{
		takePatient();
		kid.numSoreThroat = 3;
		secondPage();

		player.bring(item(7), kid.head.mouth);
		// Bringing item 7 sets the mouth's depressor state; 300 ms later the screen is zoomed to
		// 7.
		assertTrue(kid.head.mouth.isDepressor);
		player.run("wait 300");
		assertEquals(7, Global.gameScreen.imageScale.getBase(), 0.01f);
		player.moveOnto(kid.head.mouth);
		player.run("wait 2600");
		// Held on the mouth for 2.6 s, the check ends: numDepressor reaches 0 and the depressor
		// state is cleared.
		assertEquals(0, kid.numDepressor);
		assertFalse(kid.head.mouth.isDepressor);

		player.run("up 1 1", "wait 1200");
		player.bring(item(7), kid.head.mouth);
		player.run("wait 300");
		player.moveOnto(kid.head.mouth);
		// The second use sprays three times within 3.1 s and clears numSoreThroat.
		assertTrue(player.run("wait 3100").contains("sound: spray x3"));
		assertEquals(0, kid.numSoreThroat);
		player.run("up 1 1", "wait 1200");
		assertTrue(isChecked(7));
	}

	@Test
	public void theGlucoseMonitorFindsHighSugarAndTheSyringeGivesTheShot() throws Exception
	{
		takePatient();
		kid.numSyringe = 1;
		secondPage();

		// The first use of item 8 beeps and shows the monitor unit; the tool stays unchecked until
		// the shot.
		assertTrue(player.bring(item(8), kid.shotArea).contains("sound: beep"));
		assertEquals(1, Global.hudScreen.glucoseMonitorUnit.color.color[3], 0);
		assertTrue(kid.numGlucose <= 0);
		player.run("up 1 1", "wait 1200");
		assertFalse(isChecked(8));
		// The monitor does not check the throat.
		assertEquals(1, kid.numDepressor);

		// The second use gives the shot, reported with the pluck sound, and the tool is checked
		// after release.
		assertTrue(player.bring(item(8), kid.shotArea).contains("sound: pluck"));
		assertTrue(kid.numSyringe <= 0);
		player.run("up 1 1", "wait 1200");
		assertTrue(isChecked(8));
	}

	@Test
	public void theOtoscopeClearsTheEarFog() throws Exception
	{
		takePatient();
		secondPage();
		// Patch 3 of the ear canal's fog patches is the one cleared here.
		EarFog fog = kid.head.earCanal.fog[3];

		player.bring(item(9), fog);
		player.run("wait 300");
		// Bringing the otoscope zooms to 12 and shows the ear canal.
		assertEquals(12, Global.gameScreen.imageScale.getBase(), 0.01f);
		assertEquals(1, kid.head.earCanal.color.color[3], 0);
		player.moveOnto(fog);
		player.run("wait 300");
		assertEquals(BodyCollision.InjuryType.Healed, fog.type);
		assertEquals(0, fog.color.color[3], 0);
		// Only the touched patch clears; at least one other patch still holds fog.
		int fogs = 0;
		for (EarFog patch : kid.head.earCanal.fog)
			fogs += patch.type == BodyCollision.InjuryType.Fog ? 1 : 0;
		assertTrue(fogs > 0);

		// Releasing brings the scale back to 1 and hides the canal within 400 ms.
		player.run("up 1 1", "wait 400");
		assertEquals(1, Global.gameScreen.imageScale.getBase(), 0.01f);
		assertEquals(0, kid.head.earCanal.color.color[3], 0);
	}
}
