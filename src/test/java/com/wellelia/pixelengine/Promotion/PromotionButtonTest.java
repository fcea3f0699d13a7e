/*
 * Adds the two promotion buttons to the menu and checks the image shown while pressed and the page
 * each one opens. Taps go through the phone once the 3700 ms start has passed.
 */
package com.wellelia.pixelengine.Promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellelia.game.Global;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.UI.ButtonCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class PromotionButtonTest
{
	@Test
	public void halfSizeButtonsShowTheirPressAndOpenTheStudiosPages() throws Exception
	{
		Phone phone = new Phone();
		phone.execute("wait 3700");
		// On the wall right of the menu: screen (420, 150) and (420, 200).
		ButtonCallback twitter = PromotionButton.getTwitterButton();
		twitter.setPosition(270, 375);
		Global.menuScreen.add(twitter);
		ButtonCallback facebook = PromotionButton.getFacebookButton();
		facebook.setPosition(270, 300);
		Global.menuScreen.add(facebook);

		// The 200 pixel wide image is drawn 100 units, 67 pixels, wide.
		assertEquals("", phone.execute("tap 470 150"));
		// Between down and up the button shows its down texture. Lifting restores the up texture
		// and opens the page.
		phone.execute("down 420 150");
		assertSame(ObjectRegistry.libraryPrimative.allocateTexture("twitterbutton_down"), twitter.getImage().primative);
		String seen = phone.execute("up 420 150");
		assertSame(ObjectRegistry.libraryPrimative.allocateTexture("twitterbutton_up"), twitter.getImage().primative);
		assertTrue(seen.contains("activity: android.intent.action.VIEW http://twitter.com/examplestudio"));
		assertTrue(phone.execute("tap 420 200").contains("activity: android.intent.action.VIEW https://www.facebook.com/"));
	}
}
