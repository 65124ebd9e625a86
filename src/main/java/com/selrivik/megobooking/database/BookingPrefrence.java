/*
 * Wraps a private SharedPreferences file named bookingpref for reading and writing string values
 * by key.
 */
package com.selrivik.megobooking.database;

import android.content.Context;
import android.content.SharedPreferences;

public class BookingPrefrence {

    public static final String KEY_VERSION = "version";
    public final String PREFERNCE_NAME = "bookingpref";
    private SharedPreferences sharedPreferences;

    public BookingPrefrence(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE);
    }
    /**
     * A key that was never set reads as "NA" rather than null.
     */
    public String getString(String key) {return sharedPreferences.getString(key, "NA"); }
    public void setString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread; its boolean result is discarded.
        editor.commit();
    }

}
