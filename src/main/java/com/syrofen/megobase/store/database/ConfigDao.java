/*
 * Keeps a local SQLite copy of store listings and their weekly opening times, in a database file
 * under the app's external files directory. StoreList has one row per store, and TimeList has rows
 * keyed by store id and day name. insertStoreResponse replaces every StoreList row, then passes
 * each store's timings through insertTiming to insertStoreTiming, which writes one row for each
 * day that has times. Read methods filter by country, state or city and turn rows into StoreData
 * objects or plain strings by column position, so they depend on the column order in the CREATE
 * TABLE strings. Callers reach it through getBackUpInsatance, which creates one shared instance on
 * first use.
 */
package com.syrofen.megobase.store.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.megobase.store.server.Incoming.StoreData;
import com.syrofen.megobase.store.server.Incoming.Timing;
import com.syrofen.megobase.store.server.Incoming.TimingList;

import java.util.ArrayList;

public class ConfigDao extends SQLiteOpenHelper {


    public ConfigDao(Context context) {
        // The database path is the external files directory plus "/alex/store_db.db", with schema
        // version 1; getExternalFilesDir(null) must return a directory here, or the chained call
        // throws.
        super(context, context.getExternalFilesDir(null).getAbsolutePath() + "/alex/store_db.db", null, 1);
    }

    /**
     * The single shared instance; it keeps the context from whichever call created it.
     */
    static ConfigDao configDao;

    /**
     * Creates the instance on the first call only; the context passed on later calls is ignored.
     */
    public static ConfigDao getBackUpInsatance(Context context) {
        if (configDao == null)
            configDao = new ConfigDao(context);
        return configDao;
    }

    /**
     * Column positions 0 to 15 in this statement are the indexes executeQueryStoreList reads from.
     * The table has no key or unique constraint, so insertStoreResponse clears it before writing
     * to avoid duplicate stores.
     */
    public static String CREATE_Table_STORECONFIG = "CREATE TABLE StoreList(store_id TEXT ,storetype TEXT,latitude TEXT ,longitude TEXT ,name TEXT ,address TEXT," +
            "starttime TEXT ,endtime TEXT ,eta TEXT ,contactnumber TEXT,email TEXT ,country TEXT ,state TEXT ,city TEXT," +
            "website TEXT ,listing_type TEXT " +
            ")";

    /**
     * Columns are read by position in getTimingList: 0 store_id, 1 day, 2 starttime, 3 end.
     */
    public static String CREATE_Table_STORETIMING = "CREATE TABLE TimeList(store_id TEXT ,day TEXT ,starttime TEXT ,end TEXT )";


    /**
     * Runs only when the database file does not exist yet, creating both tables in one go.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_Table_STORECONFIG);
        sqLiteDatabase.execSQL(CREATE_Table_STORETIMING);
    }

    /**
     * Returns each different country once, through executeQuery, which reads only column 0.
     */
    public ArrayList<String> getCountriesName() {
        String selectQUery = "SELECT distinct country FROM StoreList";
        return executeQuery(selectQUery, null);
    }

    public ArrayList<String> getCountryStates(String country) {
        String selectQUery = "SELECT distinct state FROM StoreList WHERE country =?";
        String[] selectionArgs = new String[]{country};
        return executeQuery(selectQUery, selectionArgs);
    }

    public ArrayList<StoreData> getStoreData() {
        String selectQUery = "SELECT * FROM StoreList";
        String[] selectionArgs = null;
        return executeQueryStoreList(selectQUery, selectionArgs);
    }

    public ArrayList<StoreData> getStoreDataForCity(String cityName) {
        // LIKE with no wildcards behaves like a case-insensitive equality test for ASCII in
        // SQLite, but any % or _ in the city name acts as a wildcard.
        String selectQUery = "SELECT * FROM StoreList WHERE city LIKE ?";
        String[] selectionArgs = new String[]{cityName};
        return executeQueryStoreList(selectQUery, selectionArgs);
    }

    public ArrayList<StoreData> getStoreData(String country) {
        String selectQUery = "SELECT * FROM StoreList WHERE country =?";
        String[] selectionArgs = new String[]{country};
        return executeQueryStoreList(selectQUery, selectionArgs);
    }

    public ArrayList<StoreData> getStoreData(String country, String state) {
        String selectQUery = "SELECT * FROM StoreList WHERE country =? and state =?";
        String[] selectionArgs = new String[]{country,state};
        return executeQueryStoreList(selectQUery, selectionArgs);
    }

    public ArrayList<StoreData> getStoreData(String country, String state, String city) {
        String selectQUery = "SELECT * FROM StoreList WHERE country =?  and state =? and city LIKE ?";
        String[] selectionArgs = new String[]{country,state,city};
        return executeQueryStoreList(selectQUery, selectionArgs);
    }
    public ArrayList<StoreData> getStoreDataCity(String country,String city) {
        String selectQUery = "SELECT * FROM StoreList WHERE country = ?  and city LIKE ?";
        String[] selectionArgs = new String[]{country,city};
        return executeQueryStoreList(selectQUery, selectionArgs);
    }
    /**
     * Maps each row to a StoreData by fixed column index and closes the database afterwards; when
     * no rows match, the result is an empty list, never null.
     */
    public ArrayList<StoreData> executeQueryStoreList(String selectQUery, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor crsr = sqLiteDatabase.rawQuery(selectQUery, selectionArgs);
        ArrayList<StoreData> storeDataArrayList = new ArrayList<>();
        if (crsr.moveToFirst()) {
            do {
                StoreData storeData = new StoreData();
                storeData.setStore_id(crsr.getString(0));
                storeData.setStoretype(crsr.getString(1));
                storeData.setLatitude(crsr.getString(2));
                storeData.setLongitude(crsr.getString(3));
                storeData.setName(crsr.getString(4));
                storeData.setAddress(crsr.getString(5));
                storeData.setStarttime(crsr.getString(6));
                storeData.setEndtime(crsr.getString(7));
                storeData.setEta(crsr.getString(8));
                storeData.setContactnumber(crsr.getString(9));
                storeData.setEmail(crsr.getString(10));
                storeData.setCountry(crsr.getString(11));
                storeData.setState(crsr.getString(12));
                storeData.setCity(crsr.getString(13));
                storeData.setWebsite(crsr.getString(14));
                storeData.setListing_type(crsr.getString(15));
                storeDataArrayList.add(storeData);
            } while (crsr.moveToNext());
        }
        sqLiteDatabase.close();
        return storeDataArrayList;
    }


    /**
     * Collects column 0 of every row, so the query must put the wanted value first; no rows gives
     * an empty list.
     */
    public ArrayList<String> executeQuery(String selectQUery, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor crsr = sqLiteDatabase.rawQuery(selectQUery, selectionArgs);
        ArrayList<String> arrayList = new ArrayList<>();
        if (crsr.moveToFirst()) {
            do {
                arrayList.add(crsr.getString(0));
            } while (crsr.moveToNext());
        }
        return arrayList;
    }


    /**
     * Deleting every StoreList row first makes the table mirror exactly the given list. TimeList
     * is not emptied here; its rows are replaced only per store and day, in insertStoreTiming.
     */
    public void insertStoreResponse(ArrayList<StoreData> storeResponse) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("StoreList", null, null);
        // One ContentValues object is reused for all stores; that is safe because all 16 keys are
        // overwritten on every pass.
        ContentValues contentValueQuery = new ContentValues();
        for (StoreData storeData : storeResponse) {
            contentValueQuery.put("store_id", storeData.getStore_id());
            contentValueQuery.put("storetype", storeData.getStoretype());
            contentValueQuery.put("latitude", storeData.getLatitude());
            contentValueQuery.put("longitude", storeData.getLongitude());
            contentValueQuery.put("name", storeData.getName());
            // Adding "" turns a null value into the text "null", so a store with no address is
            // stored and later shown as "null", while fields without the prefix stay SQL NULL.
            contentValueQuery.put("address", "" + storeData.getAddress());
            contentValueQuery.put("starttime", "" + storeData.getStarttime());
            contentValueQuery.put("endtime", "" + storeData.getEndtime());
            contentValueQuery.put("contactnumber", storeData.getContactnumber());
            contentValueQuery.put("eta", storeData.getEta());
            contentValueQuery.put("email", "" + storeData.getEmail());
            contentValueQuery.put("country", "" + storeData.getCountry());
            contentValueQuery.put("state", "" + storeData.getState());
            contentValueQuery.put("city", "" + storeData.getCity());
            contentValueQuery.put("website", storeData.getWebsite());
            contentValueQuery.put("listing_type", storeData.getListing_type());
            sqLiteDatabase.insert("StoreList", null, contentValueQuery);

            // A store without a timing object gets no TimeList rows and shows no timing panel in
            // the list.
            if (storeData.getTimigs() != null)
                insertTiming(storeData.getStore_id(), storeData.getTimigs());
        }
        sqLiteDatabase.close();
    }

    /**
     * Days are written Monday to Sunday, and a day whose list is null is skipped entirely, so any
     * row already stored for that day stays in place.
     */
    public void insertTiming(String store_id, Timing timing) {
        if (timing.getMonday() != null)
            insertStoreTiming(store_id, "Monday", timing.getMonday());
        if (timing.getTuesday() != null)
            insertStoreTiming(store_id, "Tuesday", timing.getTuesday());
        if (timing.getWednesday() != null)
            insertStoreTiming(store_id, "Wednesday", timing.getWednesday());
        if (timing.getThursday() != null)
            insertStoreTiming(store_id, "Thursday", timing.getThursday());
        if (timing.getFriday() != null)
            insertStoreTiming(store_id, "Friday", timing.getFriday());
        if (timing.getSaturday() != null)
            insertStoreTiming(store_id, "Saturday", timing.getSaturday());
        if (timing.getSunday() != null)
            insertStoreTiming(store_id, "Sunday", timing.getSunday());
    }

    // Replaces the stored row for this store and day; only the first slot of the day is kept.
    public void insertStoreTiming(String store_id, String day, ArrayList<TimingList> timing) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Deleting before inserting keeps at most one row per store and day when the same data is
        // saved more than once.
        sqLiteDatabase.delete("TimeList", "store_id = ? and day = ?", new String[]{store_id, day});
        ContentValues contentValueQuery = new ContentValues();
        // An empty list for a day leaves no row for that day; slots after index 0 are dropped.
        if (timing.isEmpty())
            return;
        TimingList timingList = timing.get(0);
        contentValueQuery.put("store_id", store_id);
        contentValueQuery.put("day", day);
        contentValueQuery.put("end", timingList.getEnd());
        contentValueQuery.put("starttime", timingList.getStarttime());
        sqLiteDatabase.insert("TimeList", null, contentValueQuery);
    }

    /**
     * Rows are read back by column position, and the store id is not copied into the results; no
     * match gives an empty list, which hides the timing panel in the adapter.
     */
    public ArrayList<TimingList> getTimingList(String store_id) {
        String selectQUery = "SELECT * FROM TimeList WHERE store_id =?";
        String[] selectionArgs = new String[]{store_id};
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor crsr = sqLiteDatabase.rawQuery(selectQUery, selectionArgs);
        ArrayList<TimingList> timingList = new ArrayList<>();
        if (crsr.moveToFirst()) {
            do {
                TimingList timeList = new TimingList();
                timeList.setEnd(crsr.getString(3));
                timeList.setStarttime(crsr.getString(2));
                timeList.setDay(crsr.getString(1));
                timingList.add(timeList);
            } while (crsr.moveToNext());
        }
        return timingList;
    }

    /**
     * The schema version is fixed at 1 in the constructor, and no migration steps are defined
     * here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
