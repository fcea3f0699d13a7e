/*
 * Checks the menu's controls through a Nurse: the sound toggle and its saved preference, the store
 * button on both platform types, the plaque and clipboard faces, and the promotion badge with its
 * request counter. Menu members are fetched by name through Nurse.field, and look turns a Head
 * into a string so that two heads compare in one assertEquals. The sound test ends the first app
 * and opens a second Nurse, so the preference has to hold across starts.
 */
package com.wellelia.game.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wellelia.game.Global;
import com.wellelia.game.Kid.Head;
import com.wellelia.game.Kid.Nurse;
import com.wellelia.game.Player;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.PixelEngineSettings;
import com.wellelia.pixelengine.PixelHelper;
import com.wellelia.pixelengine.Promotion.PromotionWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest
{
	private final Nurse nurse = new Nurse();

	/**
	 * Reads a named member of the menu screen and casts it. A member that is not a DrawableObject
	 * fails the cast.
	 */
	private static DrawableObject menu(String name) throws Exception
	{
		return (DrawableObject)Nurse.field(Global.menuScreen, name);
	}

	/**
	 * Joins the head's feature numbers and colours with the first three channels of the face
	 * colour. The fourth channel is left out, so faces that differ only there compare equal.
	 */
	private static String look(Head head)
	{
		return head.hairNum + " " + head.eyeNum + " " + head.noseNum + " " + head.hairColor + " " + head.eyeColor
				+ " " + Arrays.toString(Arrays.copyOf(head.face.color.color, 3));
	}

	@Test
	public void theSoundToggleSilencesTheGameAndIsKeptForTheNextStart() throws Exception
	{
		nurse.open(0);
		nurse.tap(menu("soundToggle"));
		assertFalse(PixelEngineSettings.isSoundOn);
		// The default of 1 would come back if nothing were written, so reading 0 proves the off
		// state was saved.
		assertEquals(0, PixelHelper.getPrefInt("isSoundOn", 1));
		assertSame(Nurse.texture("sound_off"), menu("soundToggle").getImage().primative);
		// Neither the clipboard's door nor the kit's whoosh is heard.
		assertEquals("", nurse.choose(0) + nurse.player.run("tap 40 520", "wait 2600"));
		// The first back returns to the menu and the second ends the app, as BackKeyTest checks.
		nurse.player.run("back", "wait 700", "back");

		Nurse again = new Nurse();
		again.open(0);
		assertFalse(PixelEngineSettings.isSoundOn);
		assertSame(Nurse.texture("sound_off"), menu("soundToggle").getImage().primative);
		again.tap(menu("soundToggle"));
		assertTrue(PixelEngineSettings.isSoundOn);
		// Here the default is 0, so reading 1 proves the on state was written.
		assertEquals(1, PixelHelper.getPrefInt("isSoundOn", 0));
		assertSame(Nurse.texture("sound_on"), menu("soundToggle").getImage().primative);
		assertTrue(again.choose(0).contains("sound: dooropen"));
	}

	@Test
	public void theStoreButtonOpensKidDentistsPage() throws Exception
	{
		nurse.open(0);
		String seen = nurse.tap(menu("kiddentist"));
		assertTrue(seen, seen.contains("activity: android.intent.action.VIEW market://details?id=com.wellelia.kiddentist"));

		// On the Nook; the finger is lifted here so the started activity can be read.
		PixelEngineSettings.Platform = PixelEngineSettings.PlatformType.nook;
		// Only the down goes through the phone. The up is sent to the activity directly and the
		// main looper is idled 32 ms so the tap completes. Platform is a static setting, so it is
		// set back to android before the intent is read.
		float[] at = Player.screenOf(menu("kiddentist"));
		nurse.player.run("down " + at[0] + " " + at[1]);
		Activity activity = nurse.player.phone.getActivity();
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0], at[1], 0));
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(32));
		PixelEngineSettings.Platform = PixelEngineSettings.PlatformType.android;
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("com.bn.sdk.shop.details", intent.getAction());
		assertEquals("2940147180341", intent.getStringExtra("product_details_ean"));
	}

	@Test
	public void thePlaqueAndTheClipboardsShowTheKidsAsTheyAreNow() throws Exception
	{
		// Opening with 3 treated puts 3 on the plaque.
		nurse.open(3);
		assertEquals("Treated\n3\nKids", Nurse.text(Global.menuScreen.plaqueText));
		assertEquals(look(Global.person1.head), look((Head)Nurse.field(Global.menuScreen, "head")));
		assertEquals(look(Global.person2.head), look((Head)Nurse.field(Global.menuScreen, "head2")));

		// Treating the second patient and moving on replaces that patient. Back then shows the
		// plaque at 4, and both clipboards must match the kids as they are now, not as they were
		// at start.
		nurse.choose(1);
		nurse.treat();
		nurse.nextPatient();
		nurse.player.run("back", "wait 700");
		assertEquals("Treated\n4\nKids", Nurse.text(Global.menuScreen.plaqueText));
		assertEquals(look(Global.person1.head), look((Head)Nurse.field(Global.menuScreen, "head")));
		assertEquals(look(Global.person2.head), look((Head)Nurse.field(Global.menuScreen, "head2")));
	}

	@Test
	public void theMenuShowsThePromotionBadgeAndCountsRequests() throws Exception
	{
		nurse.open(0);
		PromotionWidget badge = (PromotionWidget)menu("promoWidget");
		assertSame(Global.menuScreen, badge.parent);
		assertSame(Nurse.texture("new_promo"), badge.getImage().primative);
		// requestCount is already above zero once the menu has opened.
		int requests = Global.promotionDialog.requestCount;
		assertTrue(requests > 0);

		nurse.choose(0);
		nurse.treat();
		// One treatment leaves reqCount at 1, and going back to the menu adds exactly one to
		// requestCount.
		assertEquals(1, Global.promotionDialog.reqCount);
		nurse.player.run("back", "wait 700");
		assertEquals(requests + 1, Global.promotionDialog.requestCount);
	}
}
