/*
 * One table, recent_address, in recentaddress.db at version 1. insertData adds rows, isExists
 * checks them, getAddress reads them newest first, and deleteRow and crearRecentSearch remove one
 * or all. Each call opens the database through SQLiteOpenHelper, which creates the table on first
 * use.
 */
package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The recent delivery addresses, newest first, each with the store that delivers there.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TABLE = "recent_address";

    public DatabaseHelper(Context context) {
        super(context, "recentaddress.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, even after deletes, so ordering by id DESC lists the most
        // recent inserts first.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, cubid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * No duplicate check here; isExists is the way to avoid storing an address twice.
     */
    public void insertData(String address, String cubId) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("cubid", cubId);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean isExists(String address) {
        // Exact, case-sensitive text match; a null address is searched as the text "null".
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id"}, "address = ?", new String[]{String.valueOf(address)}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public ArrayList<AddressData> getAddress() {
        ArrayList<AddressData> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "address", "cubid"}, null, null, null, null, "id DESC");
        while (cursor.moveToNext())
            list.add(new AddressData(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        cursor.close();
        return list;
    }

    public void deleteRow(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    public void crearRecentSearch() {
        // Empties the table; with AUTOINCREMENT the next id keeps counting from the highest one
        // used.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
