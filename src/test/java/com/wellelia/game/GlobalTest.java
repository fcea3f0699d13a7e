/*
 * Robolectric tests of game-wide state in Global: when an interstitial ad follows Next Patient
 * given the saved showAdCount, how the menu and patients dress for each seasonal theme, and how
 * the banner space is laid out. They drive play through the Nurse and Phone helpers and reach
 * private static fields and child objects by reflection. Because these values are static, each
 * test sets the ones it depends on before acting and resets the theme where it changes it.
 */
package com.wellelia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.wellelia.game.Kid.Nurse;
import com.wellelia.game.Kid.Person;
import com.wellelia.pixelengine.Ads.PixelAds;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Graphics.PrimativeImage;
import com.wellelia.pixelengine.PixelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest
{
	/**
	 * Writes a static field by name regardless of its access; the null target works only for
	 * static fields.
	 */
	private static void setStatic(Class<?> type, String name, Object value) throws Exception
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Counts log entries under the PixelAds tag whose message matches exactly, giving how many
	 * times an ad was shown.
	 */
	private static int logged(String message)
	{
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PixelAds"))
			count += item.msg.equals(message) ? 1 : 0;
		return count;
	}

	private static PrimativeImage title() throws Exception
	{
		// Reads the menu screen's private title object and returns the texture it draws, to be
		// compared by identity with Nurse.texture.
		return ((DrawableObject)Nurse.field(Global.menuScreen, "title")).getImage().primative;
	}

	@Test
	public void anInterstitialFollowsNextPatientOnceTheCounterIsPastFour() throws Exception
	{
		// The stand-in starts its banner once a process; this test's menu should start it again.
		setStatic(PixelAds.class, "isBannerShown", false);
		Nurse nurse = new Nurse();
		// With the saved counter at 3, one treated patient raises it to 4, and Next Patient in
		// this run shows no interstitial.
		nurse.player.run("pref showAdCount 3");
		nurse.open(0);
		assertEquals(1, logged("banner ad shown"));
		nurse.choose(0);
		nurse.treat();
		assertEquals(4, PixelHelper.getPrefInt("showAdCount", 0));
		nurse.nextPatient();
		assertEquals(0, logged("interstitial ad shown"));
		// Presses back twice, 700 apart, before the second Nurse starts.
		nurse.player.run("back", "wait 700", "back");

		// A new process starts with the field's own value; the saved count carries on.
		setStatic(Global.class, "showAdCount", 1);
		Nurse again = new Nurse();
		again.open(0);
		again.choose(0);
		again.treat();
		again.nextPatient();
		// This time Next Patient brings one interstitial and the saved counter starts over at 1.
		assertEquals(1, logged("interstitial ad shown"));
		assertEquals(1, PixelHelper.getPrefInt("showAdCount", 0));
	}

	@Test
	public void aHalloweenStartDressesTheMenuAndThePatients() throws Exception
	{
		// As if res/values said Halloween: the theme is set after onCreate read it, before loading.
		ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create();
		Global.gameTheme = Global.GameTheme.Halloween;
		start.start().postCreate(null).resume().visible();
		// Runs the main looper through 3.7 seconds of simulated time so loading finishes and the
		// menu becomes active.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700));
		assertTrue(Global.menuScreen.isActive());
		assertSame(Nurse.texture("logo5"), title());
		assertTrue(Nurse.shows(Global.menuScreen, "bats"));
		// The skin color list holds five entries under this theme.
		assertEquals(5, Global.SkinColors.size());
		Global.person1.setHat();
		// setHat adds the hat as the head's last child, so its texture is read from there.
		assertSame(Nurse.texture("hatwitch"), Player.lastChild(Global.person1.head).getImage().primative);
	}

	@Test
	public void eachThemeHasItsLogoDecorationAndHats() throws Exception
	{
		new Nurse().open(0);
		// Each row gives the theme, its logo texture, the title's base scale, the one decoration
		// it shows or null, and the hat names it may pick or null for no hat.
		Object[][] themes = {
				{Global.GameTheme.Normal, "logo", 1f, null, null},
				{Global.GameTheme.Thanksgiving, "logo2", .75f, "givethanks", "pilgramhat featherhat"},
				{Global.GameTheme.Christmas, "logo3", .75f, "lights", "hatchristmas hatraindeer"},
				{Global.GameTheme.StPatrick, "logo4", 1f, null, "leprechaunhat"}};
		for (Object[] theme : themes)
		{
			Global.gameTheme = (Global.GameTheme)theme[0];
			// Textures are preloaded and the menu allocated again so the newly set theme takes
			// effect.
			Global.menuScreen.preloadTextures();
			Global.menuScreen.allocate();
			assertSame(Nurse.texture((String)theme[1]), title());
			assertEquals((float)theme[2], ((DrawableObject)Nurse.field(Global.menuScreen, "title")).imageScale.getBase(), 0);
			// Each decoration shows only for the theme that names it, so Normal and StPatrick show
			// none of the three.
			for (String decoration : new String[] {"givethanks", "lights", "bats"})
				assertEquals(theme[0] + " " + decoration, decoration.equals(theme[3]), Nurse.shows(Global.menuScreen, decoration));

			Person kid = new Person();
			DrawableObject top = Player.lastChild(kid.head);
			kid.setHat();
			DrawableObject hat = Player.lastChild(kid.head);
			// With no hats for the theme, setHat adds nothing and the head's last child is
			// unchanged.
			if (theme[4] == null)
				assertSame(top, hat);
			else
				assertTrue(theme[0] + " hat", ((String)theme[4]).contains(nameOf(hat.getImage().primative)));
		}
		// gameTheme is static, so it goes back to Normal for later tests.
		Global.gameTheme = Global.GameTheme.Normal;
	}

	/**
	 * Maps a texture back to one of the known hat names by identity, or "no hat" when none
	 * matches.
	 */
	private static String nameOf(PrimativeImage image)
	{
		for (String name : "pilgramhat featherhat hatchristmas hatraindeer leprechaunhat hatwitch".split(" "))
			if (Nurse.texture(name) == image)
				return name;
		return "no hat";
	}

	@Test
	public void theAdSpaceIsLaidOutOnceTheViewHasItsSize() throws Exception
	{
		// Zeroing the three values first shows that the layout below, not an earlier test, set
		// them.
		Global.adHeight = Global.top = Global.screenSpaceTop = 0;
		new Phone().execute("wait 500");
		// A 50-unit banner at 320 wide is 75 pixels on the 480-pixel screen, 112.5 game units.
		assertEquals(112.5f, Global.adHeight, 0.01f);
		// top is the 600-unit height less 112.5, giving 487.5; screenSpaceTop is 800 pixels less
		// the 75-pixel banner, giving 725.
		assertEquals(600 - 112.5f, Global.top, 0.01f);
		assertEquals(800 - 75, Global.screenSpaceTop, 0.01f);
	}
}
