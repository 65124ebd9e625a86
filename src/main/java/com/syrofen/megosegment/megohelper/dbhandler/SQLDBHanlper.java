/*
 * Keeps name and status text pairs in a single two-column SQLite table inside a local database
 * file. The table is created the first time the helper opens the database. Each insert, update and
 * lookup opens the database through the helper and matches rows by the name column. A lookup
 * returns the status of the first matching row, or null when no row matches.
 */
package com.syrofen.megosegment.megohelper.dbhandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLDBHanlper extends SQLiteOpenHelper {

	Context context;
	private static final String DATABASE_NAME = "megohelper.db";
	/**
	 * onUpgrade does nothing, so raising this number keeps the existing table and its rows
	 * unchanged.
	 */
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_HELPER = "mehelper";
	private static final String COLUMN_MEGOHELPER_STATUS_NAME = "megohelperstatus_name";
	private static final String COLUMN_MEGOHELPER_STATUS = "megohelperstatus";

	public static final String CREATE_TABLE_MEGOHELPER = "create table "
			+ TABLE_HELPER + "(" + COLUMN_MEGOHELPER_STATUS_NAME
			+ " text, " + COLUMN_MEGOHELPER_STATUS + " text);";

	public SQLDBHanlper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(CREATE_TABLE_MEGOHELPER);

	}

	@Override
	public void onUpgrade(SQLiteDatabase arg, int arg1, int arg2) {

	}

	/**
	 * Adds a new row on every call, even when the name already exists, so the same name can appear
	 * in several rows.
	 */
	public void insertHelperStatusInDB(String name, String status) {
		SQLiteDatabase database = getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(COLUMN_MEGOHELPER_STATUS_NAME, name);
		values.put(COLUMN_MEGOHELPER_STATUS, status);

		database.insert(TABLE_HELPER, null, values);

	}
	
	/**
	 * Sets the status on every row with this name. If no row has the name, nothing changes and no
	 * row is inserted.
	 */
	public void updateHelperValue(String name, String status){
		SQLiteDatabase database = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_MEGOHELPER_STATUS, status);
		database.update(TABLE_HELPER, values,	COLUMN_MEGOHELPER_STATUS_NAME+"=?", new String[] { String.valueOf(name) });
	}
	/**
	 * Returns the status of the first row matching the name, or null when there is none.
	 */
	public String getMenuSurveyStatus(String name) {
		String status = null;
		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.query(TABLE_HELPER,
				new String[] { COLUMN_MEGOHELPER_STATUS }, COLUMN_MEGOHELPER_STATUS_NAME+"=?",
				new String[] { String.valueOf(name) }, null, null, null, null);
		// A null or empty cursor leaves status as null, so callers must treat null as "not stored
		// yet".
		if(cursor!=null && cursor.getCount()>0){
			cursor.moveToFirst();
			status = cursor.getString(0);		
			cursor.close();
		}
		return status;
	}

	
}
