/*
 * Robolectric tests of the game's Database on its SQLite tables. Before each test the Phone driver
 * waits 500 and its activity opens the database at version 1, which is closed afterwards. The
 * tests cover best moves and statuses kept per pack and two level numbers, cleared-level counts,
 * timed scores, pack unlocks, the hint allowance, rating counters, and that opening at version 2
 * keeps the saved rows.
 */
package com.wellelia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest
{
	private final Phone phone = new Phone();
	private Database database;

	@Before
	public void startTheGame() throws Exception
	{
		phone.execute("wait 500");
		database = new Database(phone.getActivity(), 1);
	}

	@After
	public void closeTheDatabase()
	{
		database.close();
	}

	/**
	 * Reads one GameSetting value by key with raw SQL; the result of moveToFirst is not checked,
	 * so the key must already have a row.
	 */
	private String setting(String key)
	{
		Cursor cursor = database.getReadableDatabase().rawQuery("SELECT value FROM GameSetting WHERE uniqueKey = ?", new String[] { key });
		cursor.moveToFirst();
		String value = cursor.getString(0);
		cursor.close();
		return value;
	}

	@Test
	public void keepsTheFewestMovesOfALevelAndCountsTheClearedOnes()
	{
		// A level never saved reads as status -1 and best move 0.
		assertEquals(-1, database.getLevelStatus("easy", 4, 1));
		assertEquals(0, database.getBestMove("easy", 4, 1));

		database.saveScore("easy", 4, 1, 2, 30);
		database.saveScore("easy", 4, 1, 3, 40);
		// The second save had more moves, so the row keeps 30 moves and status 2 even though the
		// new status was higher.
		assertEquals(30, database.getBestMove("easy", 4, 1));
		assertEquals(2, database.getLevelStatus("easy", 4, 1));
		// Fewer moves replace both values: 20 moves and status 3.
		database.saveScore("easy", 4, 1, 3, 20);
		assertEquals(20, database.getBestMove("easy", 4, 1));
		assertEquals(3, database.getLevelStatus("easy", 4, 1));

		// A status above 1 is a cleared level.
		database.saveScore("easy", 4, 2, 1, 50);
		database.saveScore("hard", 4, 1, 2, 60);
		// Easy counts one cleared level because level 2 was saved with status 1; the hard level
		// brings the total to 2.
		assertEquals(1, database.getNumberOfLevelsCleared("easy"));
		assertEquals(2, database.getTotalNumberOfLevelsCleared());
	}

	@Test
	public void keepsTheHighestTimedScore()
	{
		assertEquals(0, database.getBestTimedScore(4, 60));
		database.saveTimedScore(4, 60, 100);
		// A lower score of 90 leaves 100 in place; the higher 120 then replaces it.
		database.saveTimedScore(4, 60, 90);
		assertEquals(100, database.getBestTimedScore(4, 60));
		database.saveTimedScore(4, 60, 120);
		assertEquals(120, database.getBestTimedScore(4, 60));
	}

	@Test
	public void unlocksPacks()
	{
		assertFalse(database.isPackUnlocked("hard"));
		database.unlockPack("hard");
		assertTrue(database.isPackUnlocked("hard"));
	}

	@Test
	public void givesThreeHintsThenNone()
	{
		// A fresh database allows three hints; the fourth call fails and the stored count reads
		// "0".
		assertTrue(database.useHint());
		assertTrue(database.useHint());
		assertTrue(database.useHint());
		assertFalse(database.useHint());
		assertEquals("0", setting("numHints"));
	}

	@Test
	public void countsTheTimesTheRatingWasAskedForAndTheLevelsClearedThen()
	{
		database.saveScore("easy", 4, 1, 2, 30);
		database.incrementNumRateAsked();
		database.incrementNumRateAsked();
		// The ask counter is 2, and levelsWonOnRate holds the one level cleared when the rating
		// was asked for.
		assertEquals("2", setting("numRateAsked"));
		assertEquals("1", setting("levelsWonOnRate"));
		long minutes = System.currentTimeMillis() / 60000;
		// rateTimeStamp is stored in whole minutes since the epoch; the delta of 1 allows the
		// minute to roll over between the save and this read.
		assertEquals(minutes, Long.parseLong(setting("rateTimeStamp")), 1);
	}

	@Test
	public void anUpgradeKeepsTheSavedRows()
	{
		database.saveScore("easy", 4, 1, 2, 30);
		database.saveTimedScore(4, 60, 100);
		database.unlockPack("hard");
		// Closing first makes opening at version 2 an upgrade of the same saved data.
		database.close();

		database = new Database(phone.getActivity(), 2);
		assertEquals(30, database.getBestMove("easy", 4, 1));
		assertEquals(2, database.getLevelStatus("easy", 4, 1));
		assertEquals(1, database.getNumberOfLevelsCleared("easy"));
		assertEquals(100, database.getBestTimedScore(4, 60));
		assertTrue(database.isPackUnlocked("hard"));
		// A hint is still available, so the hint setting also survived.
		assertTrue(database.useHint());
	}
}
