/*
 * Keeps a local SQLite log of call records in the response_detail table of Response.db. A single
 * shared instance is handed out by getResponseDetailsaverInsatance. insertResponseDetail adds one
 * row, fetchResponseDetail reads every row back as ResponseDetailData objects, and clearTable
 * deletes them. Each insert and fetch opens the database and closes it before returning.
 */
package com.syrofen.rest.outgoing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ResponseDetailsaver extends SQLiteOpenHelper {
    public static String TABLE_NAME_RESPONSE_DETAIL = "response_detail";

    /**
     * The shared instance, created on the first request and reused afterwards.
     */
    static ResponseDetailsaver detailsaver;

    /**
     * The action is stored in the column actionC; mac_id and OS have no columns.
     */
    public static String CREATE_Table_RESPONSE_DETAIL = "CREATE TABLE " + TABLE_NAME_RESPONSE_DETAIL + "(actionC TEXT "
	    + ",responsecode TEXT ,errorresponse TEXT ,TotalDuration TEXT ,timestamp TEXT"
	    + ",DeviceModel TEXT ,url TEXT ,seller_uid TEXT,mewardid TEXT ,tokenkey TEXT,request TEXT)";

    private ResponseDetailsaver(Context context) {
	// Schema version 2; raising this number triggers onUpgrade.
	super(context, "Response.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
	db.execSQL(CREATE_Table_RESPONSE_DETAIL);
	System.out.println("Back_up_comment.onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	// Upgrading drops the table and recreates it, so every logged row is lost on a version change.
	db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_RESPONSE_DETAIL);
	System.out.println("CartDB.onUpgrade table drop succesfully ");

	onCreate(db);
    }

    public static ResponseDetailsaver getResponseDetailsaverInsatance(Context context) {
	// Only the context passed on the first call is used; later calls return the existing instance.
	if (detailsaver == null) {
	    detailsaver = new ResponseDetailsaver(context);
	}

	return detailsaver;
    }

    public void open() throws SQLException {
	// Getting a writable database creates or upgrades the schema if needed; the handle is then
	// closed right away.
	SQLiteDatabase database = getWritableDatabase();
	System.out.println("DatabaseHelper.open check value  eeeeeeee " + database);
	database.close();
    }

    public void insertResponseDetail(ResponseDetailData detailData) {
	SQLiteDatabase database = getWritableDatabase();
	ContentValues values = new ContentValues();
	values.put("actionC", detailData.action);
	values.put("tokenkey", detailData.tokenkey);
	values.put("responsecode", detailData.responsecode);
	values.put("errorresponse", detailData.errorresponse);
	// Concatenating with "" turns a null timestamp into the text "null" rather than a SQL NULL.
	values.put("timestamp", ""+detailData.timestamp);
	values.put("DeviceModel", detailData.DeviceModel);
	values.put("request", detailData.request);
	values.put("TotalDuration", detailData.TotalDuration);
	values.put("url", detailData.url);
	values.put("mewardid", detailData.mewardid);
	values.put("seller_uid", detailData.seller_uid);
	database.insert(TABLE_NAME_RESPONSE_DETAIL, null, values);
	database.close();
    }

    public ArrayList<ResponseDetailData> fetchResponseDetail() {
	ArrayList<ResponseDetailData> detailDatas = null;
	String query = "SELECT * FROM " + TABLE_NAME_RESPONSE_DETAIL;
	SQLiteDatabase database = getReadableDatabase();
	Cursor cursor = database.rawQuery(query, null);
	detailDatas = new ArrayList<ResponseDetailData>();
	// An empty table skips the loop, so the method returns an empty list, never null.
	if (cursor.moveToFirst()) {
	    do {
		ResponseDetailData data = new ResponseDetailData();
		// Columns are looked up by name, so the column order in the table does not matter.
		data.action = cursor.getString(cursor.getColumnIndex("actionC"));
		data.tokenkey = cursor.getString(cursor.getColumnIndex("tokenkey"));
		data.responsecode = cursor.getString(cursor.getColumnIndex("responsecode"));
		data.errorresponse = cursor.getString(cursor.getColumnIndex("errorresponse"));
		data.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
		data.DeviceModel = cursor.getString(cursor.getColumnIndex("DeviceModel"));
		data.TotalDuration = cursor.getString(cursor.getColumnIndex("TotalDuration"));
		data.mewardid = cursor.getString(cursor.getColumnIndex("mewardid"));
		data.seller_uid = cursor.getString(cursor.getColumnIndex("seller_uid"));
		data.url = cursor.getString(cursor.getColumnIndex("url"));
		data.request = cursor.getString(cursor.getColumnIndex("request"));
		detailDatas.add(data);
	    } while (cursor.moveToNext());
	}
	database.close();

	return detailDatas;
    }

    public void clearTable() {
	SQLiteDatabase database = getWritableDatabase();
	// Passing a null where clause deletes every row while the table itself remains.
	database.delete(TABLE_NAME_RESPONSE_DETAIL, null, null);

    }
}
