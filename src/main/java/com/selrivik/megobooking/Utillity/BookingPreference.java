/*
 * Adds a lazily created shared instance and a getString overload that swaps the stored "NA" marker
 * for the caller's default.
 */
package com.selrivik.megobooking.Utillity;

import android.content.Context;

import com.selrivik.megobooking.database.BookingPrefrence;

/**
 * The booking module's preferences (store id, push token, booking statuses), kept in the same
 * "bookingpref" file as BookingPrefrence, with a default for missing keys.
 */
public class BookingPreference extends BookingPrefrence {

    private static BookingPreference instance;

    public BookingPreference(Context context) {
        super(context);
    }

    public static BookingPreference getInstance(Context context) {
        if (instance == null) {
            // Built on the application context, so the shared instance holds no activity.
            instance = new BookingPreference(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        String value = getString(key);
        // Only the exact value "NA" is replaced; other values come back as stored.
        return "NA".equals(value) ? defaultValue : value;
    }
}
