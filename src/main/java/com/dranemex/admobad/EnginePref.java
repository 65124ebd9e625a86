/*
 * Stores engine settings in a private SharedPreferences file named "MeEngineReg": the config, the
 * engine version, an interstitial start day and a media ad count. The public getters and setters
 * map to private typed helpers, and the string getters return "NA" when a key is missing.
 * EngineHandler builds its own instance through the package constructor, so getInstance is not its
 * only source.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

import java.lang.ref.WeakReference;

public final class EnginePref {

    private static final String KEY_ENGINE_MEDIA_AD_COUNT = "media_ad_count";
    private static final String MEREG_PREF = "MeEngineReg";
    private static final String KEY_Engine_CONFIG = "engine_config";
    private static final String KEY_Engine_VERSION = "engine_version";
    private static final String KEY_Engine_STARTDAY = "engine_startday";
    /**
     * Filled lazily by getInstance, although the package-visible constructor also lets separate
     * instances exist.
     */
    private static EnginePref meRegSharedPref;
    private final SharedPreferences share;
    private static AuthorisedPreference authorisedPreference;

    private WeakReference<Context> context;

    /**
     * share is bound at construction, so updateContext later swaps only the weak context reference
     * and never the preferences file. Each construction also replaces the static
     * authorisedPreference.
     */
    EnginePref(Context context) {
        this.context = new WeakReference<Context>(context);
        share = context.getSharedPreferences(MEREG_PREF, Context.MODE_PRIVATE);
        authorisedPreference = new AuthorisedPreference(context);
    }

    public static EnginePref getInstance(Context context) {
        if (meRegSharedPref == null) {
            meRegSharedPref = new EnginePref(context);
        }
        meRegSharedPref.updateContext(context);
        return meRegSharedPref;
    }

    private void updateContext(Context context) {

        this.context = new WeakReference<Context>(context);
    }

    /**
     * A null value is stored as "NA", matching the getter defaults, and commit writes
     * synchronously and returns whether it succeeded.
     */
    private boolean setString(String key, String val) {

        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, val == null ? "NA" : val);
        return editor.commit();
    }

    /**
     * apply writes asynchronously, and a null value removes the key, so the matching getter then
     * returns "NA".
     */
    private void setStringSecure(String key, String value) {
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Reads the same plain preferences as getString, with no extra handling.
     */
    private String getStringSecure(String key, String defValue) {
        return getString(key, defValue);
    }

    private boolean setBoolean(final String key, final boolean value) {
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    private boolean setInt(final String key, final int value) {
        SharedPreferences.Editor editor = share.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    private boolean setLong(final String key, final long value) {
        SharedPreferences.Editor editor = share.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Stored as an int and widened to long on return; the key is read twice, once for the log and
     * once for the result.
     */
    public long getAdCountMedia() {
        System.out.println("EnginePref.getAdCountMedia " + getInt(KEY_ENGINE_MEDIA_AD_COUNT, 0));
        return getInt(KEY_ENGINE_MEDIA_AD_COUNT, 0);
    }

    public void setAdCountMedia(int count) {
        System.out.println("EnginePref.setAdCountMedia " + count);
        setInt(KEY_ENGINE_MEDIA_AD_COUNT, count);
    }

    public String getEngineConfig() {
        return getStringSecure(KEY_Engine_CONFIG, "NA");
    }

    public void setEngineConfig(String engineConfig) {
        setStringSecure(KEY_Engine_CONFIG , engineConfig);
    }

    public String getEngineVersion() {
        return getStringSecure(KEY_Engine_VERSION, "NA");
    }

    public void setEngineVersion(String engineVersion) {
        setStringSecure(KEY_Engine_VERSION, engineVersion);
    }

    public void setstartday(String startday) {
        setStringSecure(KEY_Engine_STARTDAY, startday);
    }

    public String getEngineStartDay() {
        return getStringSecure(KEY_Engine_STARTDAY, "NA");
    }
    private long getLong(final String key,final long defVal) {
        return share.getLong(key, defVal);
    }


    private String getString(String key, String defVal) {
        return share.getString(key, defVal);
    }

    private boolean getBoolean(String key, boolean defVal) {
        return share.getBoolean(key,defVal);
    }
    private int getInt(String key, int defVal) {
        return share.getInt(key,defVal);
    }
    /**
     * Removes every key in this file asynchronously; the getters then return "NA" or 0.
     */
    public void clear() {
        final SharedPreferences.Editor editor = share.edit();
        editor.clear();
        editor.apply();
    }
}
