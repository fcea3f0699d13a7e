/*
 * Stores game progress in SQLite tables: per-level results keyed by pack-size-level, timed-mode
 * bests keyed by size-time, pack unlock flags, and settings in GameSetting. Table creation,
 * deletion and seeding run SQL held in string resources. Across an upgrade, preUpgradeReset copies
 * the three progress tables into fields and postUpgradeReset writes them back, so the pre step
 * must run first. Reads go through getIntDataFromTable, where a null result means no row exists,
 * and each save method uses that null to choose between insert and update.
 */
package com.wellelia.game;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wellelia.kiddoctor.R;
import com.wellelia.pixelengine.Database.GameDatabase;
import com.wellelia.pixelengine.Utility.DebugLog;

public class Database extends GameDatabase
{
	public static final String SCORE_TABLE = "ScoreTable";
	public static final String TIMED_SCORE_TABLE = "TimedScoreTable";
	public static final String PACK_TABLE = "PackTable";
	
	
	/**
	 * These hold rows between preUpgradeReset and postUpgradeReset, and stay null until the first
	 * has been called.
	 */
	private ContentValues[] mTimedScores; 
	private ContentValues[] mPackData; 
	private ContentValues[] mScores; 
	
	public static final String SALT = "SALT_PLACEHOLDER";
	
	public Database(Context context, int version)
	{
		super(context, version);
	}
	
	@Override
	protected void initializeTables(SQLiteDatabase db)
	{
		executeSQLFromXML(R.string.InitializeSettingData, db);
	}

	@Override
	protected void onCreateTable(SQLiteDatabase db) {
		executeSQLFromXML(R.string.CreateGameDatabase, db);
	}

	@Override
	protected void onDeleteTables(SQLiteDatabase db) {
		executeSQLFromXML(R.string.DeleteGameDatabase, db);
	}

	@Override
	protected void postUpgradeReset(SQLiteDatabase db, int oldVersion) {
		insertTable(db, SCORE_TABLE, mScores);
		insertTable(db, TIMED_SCORE_TABLE, mTimedScores);
		insertTable(db, PACK_TABLE, mPackData);
		DebugLog.e("TossDatabase","Restoring Score");
	}

	@Override
	protected void preUpgradeReset(SQLiteDatabase db, int oldVersion) {
		mScores = getAllRowsFromTablesAsContentValues(db, SCORE_TABLE, " uniqueKey, pack, size, level, status, best");
		mTimedScores = getAllRowsFromTablesAsContentValues(db, TIMED_SCORE_TABLE, " uniqueKey, size, time, best");
		mPackData = getAllRowsFromTablesAsContentValues(db, PACK_TABLE, "uniqueKey, isUnlocked");
		DebugLog.e("TossDatabase","Saving Score");
    }
    
    public boolean isPackUnlocked(String uniqueKey)
    {
    	boolean ret = false;
    	Integer isUnlocked = getIntDataFromTable(PACK_TABLE, "isUnlocked", "uniqueKey", uniqueKey);
    	// A missing row and a zero value both count as locked.
    	if(isUnlocked != null && isUnlocked > 0){
    		ret = true;
    	}
    	return ret;
    }
    
    public void unlockPack(String uniqueKey){
    	Integer isUnlocked = getIntDataFromTable(PACK_TABLE, "isUnlocked", "uniqueKey", uniqueKey);
    	ContentValues args = new ContentValues();
    	args.put("uniqueKey", uniqueKey);
    	args.put("isUnlocked", 1);
    	
    	// With no row the pack is inserted, and an existing row whose value is not 1 is updated. A
    	// row already set to 1 is left alone.
    	if(isUnlocked  == null){
    		insertIntoTable(PACK_TABLE, args);
    	}else if(isUnlocked != 1){
    		updateTable(PACK_TABLE, args);
    	}
    }
    
    public int getBestMove(String packName, int size, int level)
    {
    	// The key is joined with hyphens, so pack "A", size 4, level 2 reads row "A-4-2". A
    	// missing row gives 0.
    	Integer best = getIntDataFromTable(SCORE_TABLE, "best", "uniqueKey", packName + "-" + size + "-" + level);
    	if(best == null){
    		return 0;
    	}
    	return best;
    }
    
    public int getBestTimedScore(int size, int time)
    {
    	Integer best = getIntDataFromTable(TIMED_SCORE_TABLE, "best", "uniqueKey", size + "-" + time);
    	if(best == null){
    		return 0;
    	}
    	return best;
    }
    
	public void saveTimedScore(int size, int time, int score)
	{
		Integer best = getIntDataFromTable(TIMED_SCORE_TABLE, "best", "uniqueKey", size + "-" + time);
		ContentValues args = new ContentValues();
		args.put("uniqueKey", size + "-" + time);
		args.put("best", score);
		
		// The first score inserts the full row with size and time. After that the row changes only
		// when the new score is strictly higher: with a best of 30, a score of 25 leaves 30 in
		// place.
		if(best == null){
			args.put("size", size);
			args.put("time", time);
			insertIntoTable(TIMED_SCORE_TABLE, args);
		}else if(score > best){
			updateTable(TIMED_SCORE_TABLE, args);
		}
	}

	public int getLevelStatus(String packName, int size, int level) {
		Integer status = getIntDataFromTable(SCORE_TABLE, "status", "uniqueKey", packName + "-" + size + "-" + level);
    	if(status == null){
    		// -1 marks a level with no saved row.
    		return -1;
    	}
    	return status;
	}
    
    public void saveScore(String packName, int size, int level, int status, int best) {
    	Integer currentBest = getIntDataFromTable(SCORE_TABLE, "best", "uniqueKey", packName + "-" + size + "-" + level);
		ContentValues args = new ContentValues();
		args.put("uniqueKey", packName + "-" + size + "-" + level);
		args.put("status", status);
		args.put("best", best);
		
		if(currentBest == null){
			args.put("pack", packName);
			args.put("size", size);
			args.put("level", level);
			insertIntoTable(SCORE_TABLE, args);
		}else if (best < currentBest){
			updateTable(SCORE_TABLE, args);
		}
		
	}
	
	public boolean useHint()
	{
		boolean ret = false;
		
		Integer numHints = getIntDataFromTable("GameSetting", "value", "uniqueKey", "numHints");
		// When hints remain, the stored count drops by one and true is returned. At zero nothing
		// changes.
		if(numHints > 0){
			ret = true;
			
			updateSetting("numHints", (numHints - 1) + "");
		}
		return ret;
	}
	
	public int getNumberOfLevelsCleared(String pack){
		int ret = 0;
		
		// pack name is bound as a parameter rather than concatenated into the SQL
		Cursor c = DBR.rawQuery("SELECT COUNT(*) FROM ScoreTable WHERE pack = ? AND status > 1", new String[] { String.valueOf(pack) });
		// COUNT(*) yields a single row, so its first column holds the number of levels in this
		// pack whose status exceeds 1.
		if(c.moveToFirst()){
			ret = c.getInt(0);
		}
		if(c.isClosed() == false){
			c.close();
		}
		
		return ret;
	}
	
	public int getTotalNumberOfLevelsCleared(){
		int ret = 0;
		
		Cursor c = DBR.rawQuery("SELECT COUNT(*) FROM ScoreTable WHERE status > 1", null);
		if(c.moveToFirst()){
			ret = c.getInt(0);
		}
		if(c.isClosed() == false){
			c.close();
		}
		
		return ret;
	}

	public void incrementNumRateAsked() {
		String str = getStringDataFromTable("GameSetting", "value", "uniqueKey", "numRateAsked");
		
		updateSetting("numRateAsked", (Integer.valueOf(str) + 1) + "");
		updateSetting("levelsWonOnRate", getTotalNumberOfLevelsCleared() + "");
		// The timestamp is stored in whole minutes: milliseconds divided by 60000 with integer
		// division.
		updateSetting("rateTimeStamp", System.currentTimeMillis() / 60000 + "");
	}
}
