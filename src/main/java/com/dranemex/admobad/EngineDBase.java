/*
 * Stores one row per inserted ad in the local SQLite table ad_click, holding the ad type, a cube
 * id, a total-click value and a user-click count. Rows are inserted from an AdCategoryBean, read
 * back into an AdTypeBean by cube id, updated by cube id, listed as cube ids, or all deleted.
 * Every read and write method opens the database through getWritableDatabase, and onCreate builds
 * the table only when the database file is first created.
 */
package com.dranemex.admobad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import rest.AdCategoryBean;
import rest.AdTypeBean;

public class EngineDBase extends SQLiteOpenHelper {

    //database name
    private static final String DATABASE_NAME = "meengine.db";
    //database version
    private static final int DATABASE_VERSION = 2;

    /* ad_type text ,cubeId text  , total_click INTEGER, user_click INTEGER
    */
    public static final String KEY_USER_ROW_ID = "ID";
    public static final String KEY_AD_TYPE = "ad_type";
    public static final String KEY_AD_CUBE_ID = "cubeId";
    public static final String KEY_AD_TOTAL_CLICK = "total_click";
    public static final String KEY_AD_USER_CLICK = "user_click";

    public static final String TABLE_AD_CLICK = "ad_click";

    //create table
    private static final String CREATE_AD_CLICK_DATA_TABLE = "create table " + TABLE_AD_CLICK
            + "(" + KEY_USER_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_AD_TYPE + " text , "
            + KEY_AD_CUBE_ID + " text  , "
            + KEY_AD_TOTAL_CLICK + " INTEGER, "
            + KEY_AD_USER_CLICK + " INTEGER); ";

    //constructor, create/open database
    public EngineDBase(Context context) {
        // SQLiteOpenHelper compares the stored version with DATABASE_VERSION and calls onUpgrade
        // when the stored one is lower.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_AD_CLICK_DATA_TABLE);
    }

    /**
     * With an empty body, a database stored at version 1 keeps its existing table and rows
     * unchanged on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Adds a row with user_click set to 0 and total_click taken from the first element of
     * position, so position must hold at least one element; existing rows are not checked.
     */
    public void insertCustomFeildsadnew(AdCategoryBean adCategoryBean) {
        System.out.println("EngineDBase.insertCustomFeilds " + adCategoryBean.addtype + " " + adCategoryBean.type);
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put(KEY_AD_TYPE, adCategoryBean.addtype);
        cValues.put(KEY_AD_CUBE_ID, adCategoryBean.type);
        cValues.put(KEY_AD_TOTAL_CLICK, adCategoryBean.position.get(0));
        cValues.put(KEY_AD_USER_CLICK, 0);
        // insert returns the new row id, or -1 on failure, and the value is only printed.
        long insert = database.insert(TABLE_AD_CLICK, null, cValues);
        System.out.println("EngineDBase.insertCustomFeilds " + insert);
    }

    /**
     * Overwrites all five columns, ID included, in every row whose cubeId equals the bean's
     * cubeId; it returns true when at least one row changed and false when no row matched.
     */
    public boolean updateCustomFeild(AdTypeBean adTypeBean) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put(KEY_USER_ROW_ID, adTypeBean.id);
        cValues.put(KEY_AD_TYPE, adTypeBean.adtype);
        cValues.put(KEY_AD_CUBE_ID, adTypeBean.cubeId);
        cValues.put(KEY_AD_TOTAL_CLICK, adTypeBean.clicks);
        cValues.put(KEY_AD_USER_CLICK, adTypeBean.user_click);

        int update = database.update(TABLE_AD_CLICK, cValues, KEY_AD_CUBE_ID + "=?", new String[]{adTypeBean.cubeId});

        System.out.println("<<<checking MainActivity.onDone user update row " + update);
        return update > 0;
    }

    public AdTypeBean fetchAppEvent(String cubeId) {
        System.out.println("EngineDBase.fetchAppEvent 1 " + cubeId);
        SQLiteDatabase database = this.getWritableDatabase();
        AdTypeBean adTypeBean = null;

        // Passing null as the column list selects every column in table order, which the
        // index-based reads below rely on.
        Cursor query = database.query(TABLE_AD_CLICK, null, KEY_AD_CUBE_ID + "=?", new String[]{cubeId}, null, null, null);
        System.out.println("EngineDBase.fetchAppEvent 2" + cubeId + "--" + query.getCount());
        // no matching row leaves the result null
        if (query != null && query.moveToFirst()) {
            System.out.println("EngineDBase.fetchAppEvent 4" + cubeId);
            adTypeBean = new AdTypeBean();
            // When several rows share the cube id, only the first one the cursor returns is read.
            adTypeBean.id = query.getString(0);
            adTypeBean.adtype = query.getString(1);
            adTypeBean.cubeId = query.getString(2);
            adTypeBean.clicks = query.getInt(3);
            adTypeBean.user_click = query.getInt(4);
        }
        if (query != null) {
            query.close();
        }

        System.out.println("EngineDBase.fetchAppEvent 3 " + adTypeBean);

        return adTypeBean;
    }

    /**
     * Returns the cube id of each row in cursor order, and an empty list when the table has no
     * rows.
     */
    public ArrayList<String> fetchAllCubeIds() {
        ArrayList<String> stringArrayList = new ArrayList<>();

        SQLiteDatabase database = this.getWritableDatabase();

        // The explicit column list repeats the table order, so index 2 is cubeId.
        Cursor query = database.query(TABLE_AD_CLICK, new String[]{KEY_USER_ROW_ID, KEY_AD_TYPE, KEY_AD_CUBE_ID, KEY_AD_TOTAL_CLICK, KEY_AD_USER_CLICK}
                , null, null, null, null, null);

        if (query != null && query.getCount() > 0) {
            AdTypeBean adTypeBean;
            query.moveToFirst();

            while (!query.isAfterLast()) {
                adTypeBean = new AdTypeBean();
                adTypeBean.id = query.getString(0);
                adTypeBean.adtype = query.getString(1);
                adTypeBean.cubeId = query.getString(2);
                System.out.println("EngineDb.fetchAllCubeIds " + adTypeBean.adtype + " " + adTypeBean.cubeId);
                stringArrayList.add(adTypeBean.cubeId);
                query.moveToNext();
            }
            query.close();
        }

        return stringArrayList;
    }

    /**
     * Deletes every row and then closes the database; a later getWritableDatabase call reopens it.
     */
    public void clearEventsData() {
        System.out.println("EngineDBase.clearEventsData");
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_AD_CLICK, null, null);
        database.close();
    }
}
