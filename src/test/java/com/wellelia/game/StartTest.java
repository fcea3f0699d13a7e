/*
 * Starts the app on a new Phone and checks the two stages of launch. After 500 ms loading is done
 * and the engine waits while the white logo screen is drawn. After 3000 ms more the engine runs,
 * the menu is up and the first patient's head is placed. The 3700 ms that Player.open waits covers
 * these 3500 ms.
 */
package com.wellelia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.wellelia.pixelengine.EngineThread;
import com.wellelia.pixelengine.LoadThread;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void showsTheLogoWhileLoadingThenOpensTheMenu() throws Exception
	{
		Phone phone = new Phone();
		phone.execute("wait 500");

		assertEquals(LoadThread.LoadState.Ready, ObjectRegistry.loadthread.loadState);
		assertEquals(EngineThread.EngineState.ReadyWait, ObjectRegistry.engineThread.mEngineState);
		assertFalse(Global.menuScreen.isActive());
		// The logo's navy fills the middle of the white logo screen.
		Bitmap frame = PixelHelper.drawFrame();
		// One pixel is read in the middle of the 480 pixel wide frame and one near its top.
		assertEquals(0xFF1F3A60, frame.getPixel(240, 335));
		assertEquals(0xFFFFFFFF, frame.getPixel(240, 100));

		phone.execute("wait 3000");

		assertEquals(EngineThread.EngineState.Running, ObjectRegistry.engineThread.mEngineState);
		assertTrue(Global.menuScreen.isActive());
		assertTrue(Global.person1.head.parent != null);
	}
}
