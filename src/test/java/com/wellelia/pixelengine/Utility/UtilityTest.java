/*
 * Checks that Utility looks up and reads the app's raw resources by name, and that it writes and
 * reads text files in external storage. File access is checked only while Robolectric's
 * ShadowEnvironment reports the storage as mounted.
 */
package com.wellelia.pixelengine.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.wellelia.pixelengine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest
{
	@Before
	public void startTheGame() throws Exception
	{
		// MainActivity is created before each test and runs for 500 ms.
		new Phone().execute("wait 500");
	}

	@Test
	public void findsAndReadsTheAppsResourcesByName()
	{
		assertEquals(R.raw.click, Utility.getResId("click", "raw"));
		String click = Utility.readStringFromResFile(Utility.getResId("click", "raw"));
		// A WAV file starts with a RIFF header and contains the WAVE tag.
		assertTrue(click.startsWith("RIFF") && click.contains("WAVE"));

		// An unknown name gives the id 0, and reading id 0 gives null rather than throwing.
		assertEquals(0, Utility.getResId("nothing", "raw"));
		assertNull(Utility.readStringFromResFile(0));
	}

	@Test
	public void writesAndReadsFilesOnExternalStorageWhileItIsMounted()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Utility.writeStringToFile("save.txt", "one\ntwo");
		// Each line read back ends with a newline, including the last one.
		assertEquals("one\ntwo\n", Utility.readStringFromFile("save.txt"));
		Utility.writeStringToFile("save.txt", "three");
		// The second write replaces the file's contents instead of adding to them.
		assertEquals("three\n", Utility.readStringFromFile("save.txt"));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "save.txt").isFile());
		assertNull(Utility.readStringFromFile("missing.txt"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// While storage is unmounted, a write creates no file.
		Utility.writeStringToFile("other.txt", "four");
		assertFalse(new File(Environment.getExternalStorageDirectory(), "other.txt").exists());
		// A read also gives null, even for a file that already exists.
		assertNull(Utility.readStringFromFile("save.txt"));
	}
}
