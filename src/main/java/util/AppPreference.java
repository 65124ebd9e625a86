/*
 * One process-wide instance, made on the first getInstance(), wraps a private preferences file.
 * Writes use apply(), so they reach memory at once and disk later. The "NA" default for strings is
 * what BaseUtility.isValid treats as no value.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app shell's own settings (mode, chosen store and address, first-run flags), in one private
 * preferences file. Missing strings read as "NA".
 */
public class AppPreference {

    private static AppPreference instance;
    private final SharedPreferences preferences;

    private AppPreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("baseappprefrence", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads can't each make an instance. Only the first caller's
     * application context is used; later contexts are ignored.
     */
    public static synchronized AppPreference getInstance(Context context) {
        if (instance == null)
            instance = new AppPreference(context);
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "NA");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The time saved under the key, as it was formatted when saved. */
    public String getPrevTime(String key) {
        return getString(key);
    }
}
