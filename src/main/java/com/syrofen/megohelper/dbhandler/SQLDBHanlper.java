/*
 * Stores string status values under string keys in one two-column SQLite table, opened through
 * SQLiteOpenHelper. The table is created by onCreate the first time the database is opened, and
 * each public method opens the writable database itself, so construction is the only setup callers
 * need. insertHelperStatusInDB always adds a row, updateHelperValue rewrites the value of rows
 * that already have the key, and getMenuSurveyStatus returns the value of the first matching row
 * or null.
 */
package com.syrofen.megohelper.dbhandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLDBHanlper extends SQLiteOpenHelper 
{
	public static final String TABLE_HELPER="mehelper";
	
	
	private static final String COLUMN_MEGOHELPER_STATUS_NAME = "megohelperstatus_name";
	private static final String COLUMN_MEGOHELPER_STATUS = "megohelperstatus";
	

	// Database creation sql statement
	public static final String CREATE_TABLE_MEGOHELPER = "create table "
			+ TABLE_HELPER + "(" 
			+ COLUMN_MEGOHELPER_STATUS_NAME + " text, "
			+ COLUMN_MEGOHELPER_STATUS + " text"
			+ ");";
	
	
	private static final String DATABASE_NAME = "megohelper.db";

	Context context;
	
	private static final int DATABASE_VERSION = 1;

	public SQLDBHanlper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase database)
	{
		database.execSQL(CREATE_TABLE_MEGOHELPER);
	}

	/**
	 * Nothing is migrated here, so raising DATABASE_VERSION keeps the existing table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}
	
	/**
	 * Adds a row even when the key is already stored; updateHelperValue then changes all those
	 * rows, while getMenuSurveyStatus reads only the first.
	 */
	public void insertHelperStatusInDB(String key,String value)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_MEGOHELPER_STATUS_NAME, key);
		values.put(COLUMN_MEGOHELPER_STATUS, value);
		database.insert(TABLE_HELPER, null, values);
	}
	
	
	/**
	 * Only changes existing rows; if no row has this key, nothing is stored, so the key must first
	 * be added by insertHelperStatusInDB.
	 */
	public void updateHelperValue(String key,String value)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_MEGOHELPER_STATUS, value);
		database.update(TABLE_HELPER, values, COLUMN_MEGOHELPER_STATUS_NAME + "=?", new String[] { String.valueOf(key) });
	}
	
	
	public String getMenuSurveyStatus(String key) 
	{

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_HELPER, new String[] { COLUMN_MEGOHELPER_STATUS},
				COLUMN_MEGOHELPER_STATUS_NAME + "=?", new String[] { String.valueOf(key) }, null,
				null, null, null);

		if (cursor != null) 
		{
			// When several rows share the key, the first row the query returns is used.
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				String status = cursor.getString(0);
				cursor.close();
				return status;
			} 
			else 
			{
				// A key with no row gives null, the same result as a null cursor.
				return null;
			}

		} 
		else 
		{
			return null;
		}

	}

	
}
