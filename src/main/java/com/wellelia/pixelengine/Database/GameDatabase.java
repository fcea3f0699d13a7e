package com.wellelia.pixelengine.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A game's saved data. A new database runs onCreateTable then initializeTables. An upgrade saves
 * rows in preUpgradeReset, drops and builds the tables again, and restores the rows in
 * postUpgradeReset. Rows are keyed by their uniqueKey column; values are bound as parameters.
 */
public abstract class GameDatabase extends SQLiteOpenHelper
{
	private static final String NAME = "game.db";
	private static final String SETTING_TABLE = "GameSetting";

	private final Context context;
	/**
	 * Opened in the constructor, so onCreate or onUpgrade runs before any subclass field
	 * initialiser. Subclass hooks must not rely on those fields.
	 */
	protected SQLiteDatabase DBR;

	public GameDatabase(Context context, int version)
	{
		super(context, NAME, null, version);
		this.context = context;
		DBR = getWritableDatabase();
	}

	protected abstract void initializeTables(SQLiteDatabase db);

	protected abstract void onCreateTable(SQLiteDatabase db);

	protected abstract void onDeleteTables(SQLiteDatabase db);

	protected abstract void preUpgradeReset(SQLiteDatabase db, int oldVersion);

	protected abstract void postUpgradeReset(SQLiteDatabase db, int oldVersion);

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		onCreateTable(db);
		initializeTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The subclass must keep the saved rows itself across the drop. postUpgradeReset runs only
		// after the new tables and their defaults exist.
		preUpgradeReset(db, oldVersion);
		onDeleteTables(db);
		onCreate(db);
		postUpgradeReset(db, oldVersion);
	}

	/**
	 * Runs each statement, separated by semicolons, of a string resource.
	 */
	protected void executeSQLFromXML(int resourceID, SQLiteDatabase db)
	{
		// Splits on every semicolon, so no statement may contain one, not even inside a literal.
		// Blank pieces, such as after the last semicolon, are skipped.
		for (String statement : context.getString(resourceID).split(";"))
		{
			if (statement.trim().length() > 0)
				db.execSQL(statement);
		}
	}

	/**
	 * The column's value in the row whose key column holds keyValue; null when there is no row.
	 */
	protected Integer getIntDataFromTable(String table, String column, String keyColumn, String keyValue)
	{
		String value = getStringDataFromTable(table, column, keyColumn, keyValue);
		// Integer.valueOf throws NumberFormatException when the stored text is not a whole number.
		return value == null ? null : Integer.valueOf(value);
	}

	protected String getStringDataFromTable(String table, String column, String keyColumn, String keyValue)
	{
		// Only keyValue is bound. The table and column names go into the SQL text as given.
		Cursor cursor = DBR.rawQuery("SELECT " + column + " FROM " + table + " WHERE " + keyColumn + " = ?", new String[] { keyValue });
		try
		{
			// Reads the first matching row only. A stored SQL NULL also gives null, the same as no
			// row.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
		finally
		{
			cursor.close();
		}
	}

	protected void insertIntoTable(String table, ContentValues values)
	{
		DBR.insert(table, null, values);
	}

	/**
	 * Updates the row named by the uniqueKey in values.
	 */
	protected void updateTable(String table, ContentValues values)
	{
		// values must hold uniqueKey, which is also written back. When no row matches, nothing
		// changes and no row is added.
		DBR.update(table, values, "uniqueKey = ?", new String[] { values.getAsString("uniqueKey") });
	}

	protected void updateSetting(String key, String value)
	{
		ContentValues values = new ContentValues();
		values.put("uniqueKey", key);
		values.put("value", value);
		// Only changes a setting row that already exists. A new key is never created here.
		updateTable(SETTING_TABLE, values);
	}

	/**
	 * Every row of a table, with the given comma-separated columns.
	 */
	protected ContentValues[] getAllRowsFromTablesAsContentValues(SQLiteDatabase db, String table, String columns)
	{
		Cursor cursor = db.rawQuery("SELECT " + columns + " FROM " + table, null);
		try
		{
			// moveToNext starts before the first row. An empty table gives an empty array, never
			// null.
			ContentValues[] rows = new ContentValues[cursor.getCount()];
			for (int i = 0; cursor.moveToNext(); i++)
			{
				rows[i] = new ContentValues();
				DatabaseUtils.cursorRowToContentValues(cursor, rows[i]);
			}
			return rows;
		}
		finally
		{
			cursor.close();
		}
	}

	/**
	 * Inserts saved rows; null inserts nothing.
	 */
	protected void insertTable(SQLiteDatabase db, String table, ContentValues[] rows)
	{
		// Lets preUpgradeReset skip saving a table.
		if (rows == null)
			return;
		for (ContentValues row : rows)
			db.insert(table, null, row);
	}
}
