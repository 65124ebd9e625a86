/*
 * Stores booking configurations in one SQLite table through a single shared helper from
 * getBookingInstanceDB. Rows go in as eight text values, are looked up by config id or box id, and
 * come back out as BookingCubes objects; other methods delete by row id or clear the table. Every
 * call opens the writable database on demand, and onCreate builds the table the first time that
 * happens.
 */
package com.selrivik.megobooking.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.selrivik.megobooking.beans.BookingCubes;

import java.util.ArrayList;

public class BookingDAO extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    public static final int DB_VERSION = 1;
    public static final String DBNAME = "Booking.db";
    public static final String TABLE_NAME = "BookingConfig";
    public static final String COL1 = "id";
    public static final String COL2 = "Config_id";
    public static final String COL3 = "Bookingtype";
    public static final String COL4 = "maxPeople";
    public static final String COL5 = "bookedStatus";
    public static final String COL6 = "ShowSlotsStatus";
    public static final String COL7 = "UserType";
    public static final String COL8 = "Boxid";
    public static final String COL9 = "Occasion";
    /**
     * Shared instance created on the first getBookingInstanceDB call and reused for the life of
     * the process.
     */
    private static BookingDAO bookingDAO;

    /**
     * Every column except the autoincrement id is NOT NULL text, so each insert must supply all
     * eight values.
     */
    private static final String DATABASE_CREATE = "create table " + TABLE_NAME + "(" + COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT , " + COL2 + " text not null ," + COL3 + " text not null , " + COL4 + " text not null ," + COL5 + " text not null , " + COL6 +
            " text not null ," + COL7 + " text not null , " + COL8 + " text not null ," + COL9 + " text not null );";


    /**
     * Counts sqlite_master entries of type table named BookingConfig, giving 1 when the table
     * exists and 0 otherwise.
     */
    private static final String CHECK_TABLE_EXIST = "SELECT count(*) FROM sqlite_master " +
            "WHERE name ='" + TABLE_NAME + "' and type='table'";


    /**
     * Lazily creates the singleton; only the context passed on the first call is used, and later
     * contexts are ignored.
     */
    public static BookingDAO getBookingInstanceDB(Context mContext) {
        if (bookingDAO == null) {
            bookingDAO = new BookingDAO(mContext);
        }
        return bookingDAO;
    }

    private BookingDAO(Context context) {
        // An absolute path puts the database file under the app's external files directory;
        // getExternalFilesDir returns null when that storage is unavailable, and building the path
        // then throws.
        super(context, context.getExternalFilesDir(null).getAbsolutePath() + "/" + DBNAME, null, DB_VERSION);
        System.out.println("DatabaseHelper.DatabaseHelper");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
        System.out.println("DatabaseHelper.onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Handles a version change by running the same create statement.
        onCreate(db);

        System.out.println("DatabaseHelper.insertData" + oldVersion + "=====" + newVersion);
    }


    /**
     * Inserts one config row, and SQLite assigns its id. With CONFLICT_IGNORE, a row breaking a
     * NOT NULL column, for example a null boxid, is skipped silently, yet the method still returns
     * true. There is no unique constraint on config id, so inserting the same config twice stores
     * two rows.
     */
    public boolean insertData(String config_id, String bookingtype, String maxpeople, String bookedstatus, String showSlotstatus, String usertype, String boxid, String occasion) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL2, config_id);
        contentValues.put(COL3, bookingtype);
        contentValues.put(COL4, maxpeople);
        contentValues.put(COL5, bookedstatus);
        contentValues.put(COL6, showSlotstatus);
        contentValues.put(COL7, usertype);
        contentValues.put(COL8, boxid);
        contentValues.put(COL9, occasion);
        db.insertWithOnConflict(TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        System.out.println("DatabaseHelper.insertData");
        return true;
    }

    /**
     * Looks up rows whose Boxid equals boxId and returns null when none match. If several rows
     * match, the loop reuses one object, so each field ends up holding the last row's value.
     */
    public BookingCubes getBoxIdConfig(String boxId)

    {

        ArrayList<BookingCubes>list=new ArrayList<>();
        // SQLite matches column names without regard to case, so boxid here finds the Boxid
        // column.
        String querySelect = " SELECT * FROM " + TABLE_NAME + " WHERE boxid = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null boxId into the text "null", so the query then matches only
        // that literal.
        Cursor cursor = db.rawQuery(querySelect, new String[]{String.valueOf(boxId)});
        BookingCubes bookingCubes=null;
        if (cursor != null && cursor.getCount() > 0) {
            bookingCubes = new BookingCubes();
            if (cursor.moveToFirst()) {
                do {

                    bookingCubes.config_id = cursor.getString(cursor.getColumnIndex(COL2));
                    bookingCubes.bookingtype = cursor.getString(cursor.getColumnIndex(COL3));
                    bookingCubes.maxPeople = cursor.getString(cursor.getColumnIndex(COL4));
                    bookingCubes.bookedStatus = cursor.getString(cursor.getColumnIndex(COL5));
                    bookingCubes.showSlotStatus = cursor.getString(cursor.getColumnIndex(COL6));
                    bookingCubes.userType = cursor.getString(cursor.getColumnIndex(COL7));
                    bookingCubes.cubid = cursor.getString(cursor.getColumnIndex(COL8));
                    bookingCubes.occasions = cursor.getString(cursor.getColumnIndex(COL9));
                } while (cursor.moveToNext());
            }
        }

        return bookingCubes;
    }

    /**
     * Deletes the row whose autoincrement id equals idd; the result is true whether or not a row
     * matched.
     */
    public boolean deleteRow(int idd) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = COL1 + "=" + idd;
        db.delete(TABLE_NAME, where, null);

        return true;
    }

    /**
     * Empties the table instead of dropping it, and only after confirming through sqlite_master
     * that it exists.
     */
    public boolean deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.rawQuery(CHECK_TABLE_EXIST, null);
        SQLiteStatement mSQLiteStatement = db.compileStatement(CHECK_TABLE_EXIST);
        // simpleQueryForLong reads the count of matching sqlite_master rows, which is 0 when the
        // table is absent.
        long mLong = mSQLiteStatement.simpleQueryForLong();
        if (mLong > 0) {
            db.delete(TABLE_NAME, null, null);
        }
        return true;
    }

    /**
     * Writes only the id argument into Config_id of the row with autoincrement id idd.
     */
    public boolean edit(int idd, String id, String version, String key, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL2, id);
        db.update(TABLE_NAME, contentValues, COL1 + "=" + idd, null);
        return true;

    }

    /**
     * True when at least one row has this Config_id; the table itself allows duplicates, so this
     * is the way to detect an existing config before insertData.
     */
    public boolean isExists(String config_id) {
        SQLiteDatabase mSQLiteDatabase = getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE (" + COL2 + " = ? )";
        Cursor mCursor = mSQLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(config_id)});
        System.out.println("DatabaseHelper.isExists " + mCursor.getCount());
        if (mCursor.getCount() > 0) {
            return true;
        }
        return false;
    }


}
