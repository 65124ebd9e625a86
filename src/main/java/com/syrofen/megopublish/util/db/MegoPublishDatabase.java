/*
 * SQLite storage, reached through one lazily created shared helper, for four tables: a capped
 * recent list of JSON product records, a set of seen box ids each tied to a category, a
 * per-category completion flag, and exercise time per box with the date it was saved. Recording a
 * seen box is the one multi-step flow: insertProductSeen stores the box, counts that category's
 * seen boxes with readCountData, and then writes the category's flag, which readCategoryStatus
 * later reads back. The read and write methods each open the database through getWritableDatabase
 * or getReadableDatabase on every call. The three tables whose key column is declared unique
 * replace an existing row instead of failing on a repeated key.
 */
package com.syrofen.megopublish.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;
import java.util.Calendar;

public class MegoPublishDatabase extends SQLiteOpenHelper 
{
	/**
	 * Raising this number makes Android call onUpgrade for an existing database file the next time
	 * it is opened.
	 */
	private static final int DATABASE_VERSION = 5;
	private static final String DATABASE_NAME = "megopublish.db";
	private static MegoPublishDatabase megoPublishDatabase;
	private static final String PRODUCT_TABLE = "product_table";
	private static final String PRODUCT_TABLESEEN = "product_tableseen";
	private static final String PRODUCT_TABLESEENSTATUS = "product_tableseenstatus";
	private static final String PRODUCT_TITLE = "product_title";
	private static final String PRODUCT_IMAGE = "product_image";
	private static final String PRODUCT_CATEGORY = "product_category";
	private static final String CATEGORY_STATUS = "category_status";
	private static final String PRODUCT_ID = "product_id";
	private static final String PRODUCT_DATA = "product_data";
	private static final String PRODUCT_BOXID = "product_boxid";
	private static final String PRODUCT_BOXIDNEW = "product_boxidnew";
	/**
	 * Rows get increasing ids, which getAllProducts uses both to list records newest first and to
	 * find the oldest row to trim.
	 */
	private static final String CREATE_PRODUCT_TABLE = "create table if not exists " + PRODUCT_TABLE + "("+PRODUCT_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , "+PRODUCT_DATA+" text "+");";
	/**
	 * Because the box id is unique with replace on conflict, storing a box again overwrites its
	 * earlier row, so a box counts at most once and belongs only to its latest category.
	 */
	private static final String CREATE_PRODUCT_TABLESEEN = "create table if not exists " + PRODUCT_TABLESEEN + "("+PRODUCT_BOXID+" text unique ON CONFLICT replace , "+PRODUCT_CATEGORY+" text "+");";
	/**
	 * Holds one status row per category id, written by insertProductSeen, where "1" marks a
	 * category whose seen count matched the expected number.
	 */
	private static final String CREATE_PRODUCT_TABLESEENSTATUS = "create table if not exists " + PRODUCT_TABLESEENSTATUS + "("+PRODUCT_BOXIDNEW+" text unique ON CONFLICT replace , "+CATEGORY_STATUS+" text "+");";
	
	private static final String EXERCISE_TIME = "exercise_time";
	private static final String TIME_SECOND = "time_second";
	private static final String CURRENT_DATE = "current_date";
	private static final String DAY = "day";
	private static final String MONTH = "month";
	private static final String YEAR = "year";
	/**
	 * This table is keyed on the same unique replace column, so each box id keeps only its most
	 * recently saved time and date.
	 */
	private static final String CREATE_EXERCISE_TIME = "create table if not exists " + EXERCISE_TIME + "("+PRODUCT_BOXIDNEW+" text unique ON CONFLICT replace , "+TIME_SECOND+" REAL , "+DAY+" integer , "+MONTH+" integer , "+YEAR+" integer "+");";
	

	/**
	 * Creates the helper on the first call with the given context and returns that same instance
	 * on every later call.
	 */
	public static MegoPublishDatabase getInstance(Context context)
	{
		if(megoPublishDatabase == null)
		{
			megoPublishDatabase = new MegoPublishDatabase(context);
		}
		return MegoPublishDatabase.megoPublishDatabase;
	}

	public MegoPublishDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_PRODUCT_TABLE);
		db.execSQL(CREATE_PRODUCT_TABLESEEN);
		db.execSQL(CREATE_PRODUCT_TABLESEENSTATUS);
		db.execSQL(CREATE_EXERCISE_TIME);
	}

	/**
	 * Runs the same create statements again; tables that already exist are left as they are, and
	 * any exception is only printed.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try{
		db.execSQL(CREATE_PRODUCT_TABLE);
		db.execSQL(CREATE_PRODUCT_TABLESEEN);
		db.execSQL(CREATE_PRODUCT_TABLESEENSTATUS);
		db.execSQL(CREATE_EXERCISE_TIME);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Appends one JSON product record, which getAllProducts later parses and trims.
	 */
	public void insertProduct(String value) {
		System.out.println("megopublish.insertCube   value "+value);
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(PRODUCT_DATA, value);
		db.insert(PRODUCT_TABLE, null, values);
	}
	/**
	 * Removes every row of the recent product table and leaves the other tables untouched.
	 */
	public void clearRecentTable()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(PRODUCT_TABLE, null, null);
	}

	/**
	 * Returns the stored records parsed from JSON, with the newest id first.
	 */
	public ArrayList<MecomMainView> getAllProducts() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + PRODUCT_TABLE+" order by "+PRODUCT_ID+" desc", null);

		ArrayList<MecomMainView> megoprod_view=new ArrayList<MecomMainView>();
		Gson gson=new Gson();
		// When more than ten rows exist, only the single oldest row is deleted per call, so a
		// table with 12 rows drops to 11, not 10.
		if(cursor.getCount()>10){
			db.execSQL("delete from "+ PRODUCT_TABLE +" where "+PRODUCT_ID+" IN (SELECT "+PRODUCT_ID+" from "+PRODUCT_TABLE+" order by "+PRODUCT_ID+" asc limit 1)");
		}
		if (cursor != null&&cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				// Column 1 is product_data, and each JSON string becomes one MecomMainView.
				MecomMainView mylist = gson.fromJson(cursor.getString(1), MecomMainView.class);

				megoprod_view.add(mylist);
				System.out.println("Megopublishdb value in "+cursor.getString(0));
			} while (cursor.moveToNext());
			cursor.close();
		}
		return megoprod_view;
	}

	/**
	 * Scans every row's box id and compares it ignoring case, returning true at the first match;
	 * an empty table gives false, and any exception raised during the scan is printed and also
	 * gives false.
	 */
	public boolean getSceneProducts(String boxid) {
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery("SELECT * FROM " + PRODUCT_TABLESEEN, null);

			if (cursor != null&&cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					String value = cursor.getString(0);

					System.out.println("Megopublishdb value in before "+value+"\t\t"+boxid);
					if(boxid.equalsIgnoreCase(value))
					{
						System.out.println("Megopublishdb value in "+value);
						return true;
					}

					System.out.println("Megopublishdb value in "+value);
				} while (cursor.moveToNext());
				cursor.close();
			}
			return false;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Records box value under category categoryid, then sets the category flag. With colums 3, the
	 * third distinct box in that category makes readCountData return 3 and writes "1"; any other
	 * count, including one above colums, writes "0". A repeated box replaces its own row, so the
	 * count does not grow.
	 */
	public void insertProductSeen(String categoryid,String value,int colums) {
		System.out.println("megopublish.insertCube   value "+categoryid+"\t\t"+value+"\t\t"+colums);
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values1 = new ContentValues();
		values1.put(PRODUCT_BOXID, value);
		values1.put(PRODUCT_CATEGORY, categoryid);
		long primaryKey= db.insert(PRODUCT_TABLESEEN, null, values1);

		System.out.println("MegoPublishDatabase.insertProductSeen check pppppppp if yy"+primaryKey);
		int countvalue=readCountData(categoryid);
		if(countvalue==colums) {
			System.out.println("MegoPublishDatabase.insertProductSeen check value after all products" + countvalue);
			SQLiteDatabase db1 = this.getWritableDatabase();
			ContentValues values2 = new ContentValues();
			values2.put(PRODUCT_BOXIDNEW, categoryid);
			values2.put(CATEGORY_STATUS, "1");
			long primaryKey2=db1.insert(PRODUCT_TABLESEENSTATUS, null, values2);
			System.out.println("MegoPublishDatabase.insertProductSeen check pppppppp if" + primaryKey2);
		}
			else{
			SQLiteDatabase db1 = this.getWritableDatabase();
			ContentValues values2 = new ContentValues();
			values2.put(PRODUCT_BOXIDNEW, categoryid);
			values2.put(CATEGORY_STATUS, "0");
			long primaryKey2=db1.insert(PRODUCT_TABLESEENSTATUS, null, values2);
			System.out.println("MegoPublishDatabase.insertProductSeen check pppppppp" + primaryKey2);
			System.out.println("MegoPublishDatabase.insertProductSeen check value after all products else" + countvalue);
		}
	}
	/**
	 * The parameter is matched against the category column, so the result is how many seen boxes
	 * that category has; the -1 branch is reached only if the query returns no cursor.
	 */
	public int readCountData(String boxId)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor = db.query(PRODUCT_TABLESEEN, null, PRODUCT_CATEGORY + " = ?", new String[] { boxId }, null, null, null);
		System.out.println("MegoPublishDatabase.readCountData check count value "+cursor.getCount());
				if (cursor != null)
				{
					return cursor.getCount();
				}
		        else
		        {
		        	return -1;
		        }
	}

	/**
	 * Reads the status row stored under this category id and returns true only when its status is
	 * "1" (compared ignoring case); it returns false when the row is missing or holds anything
	 * else.
	 */
	public boolean readCategoryStatus(String boxId)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		System.out.println("MegoPublishDatabase.readCategoryStatus check box id hhhhhhhhhhhhhh"+boxId);
		Cursor cursor = db.query(PRODUCT_TABLESEENSTATUS, null, PRODUCT_BOXIDNEW + " = ?", new String[] { boxId }, null, null, null);
		System.out.println("MegoPublishDatabase.readCountData check count value readCategoryStatus"+cursor.getCount());
		if (cursor != null&&cursor.getCount()>0)
		{
			cursor.moveToFirst();
			String value = cursor.getString(1);
			String key = cursor.getString(0);
			System.out.println("Megopublishdb value in before "+value+"\t\t"+key);
			cursor.close();
			if(value.equalsIgnoreCase("1"))
			{
				return true;
			}

		}
		else
		{
			return false;
		}
		return false;
	}

	/**
	 * Stores value divided by 60 together with today's date under boxid, replacing any earlier row
	 * for that box; for example, 90 is stored as 1.5.
	 */
	public void insertProductTime(float value,String boxid) {
		// This log line calls readCountDataTime, so each save runs a count query first.
		System.out.println("megopublish.insertCube   value  for time save"+value+"\t\t"+(value/60)+"\t\t"+boxid+"\t\t count "+readCountDataTime());
		SQLiteDatabase db = this.getWritableDatabase();
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so January is stored as 0 and December as 11.
		int month = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);
		int day = c.get(Calendar.DAY_OF_MONTH);
		ContentValues values1 = new ContentValues();
		values1.put(PRODUCT_BOXIDNEW, boxid);
		// stored in minutes
		values1.put(TIME_SECOND, value/60);
		values1.put(DAY, day);
		values1.put(MONTH, month);
		values1.put(YEAR, year);
		db.insert(EXERCISE_TIME, null, values1);
	}

	/**
	 * Counts every row in exercise_time, which holds one row per stored box id.
	 */
	public int readCountDataTime()
	{
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor = db.query(EXERCISE_TIME, null, null, null, null, null, null);
		System.out.println("MegoPublishDatabase.readCountData check count value for time save"+cursor.getCount());
		if (cursor != null)
		{
			return cursor.getCount();
		}
		else
		{
			return -1;
		}
	}
}
