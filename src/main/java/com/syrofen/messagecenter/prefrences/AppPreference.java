package com.syrofen.messagecenter.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one private preferences file named by APP_PREFRENCE, so every key below
 * shares one namespace and a key reused for another meaning overwrites the stored value.
 */
public class AppPreference {
    private static final String APP_PREFRENCE = "appprefrence";
    public static final String MESSAGECENTER_CONFIG = "messagecenter_config";
    public static final String SAVE_TEXT = "save_text";
    public static final String APP_THEME = "apptheme";
    public static final String APP_COLOR = "appcolor";
    public static final String APP_THEME_TYPE = "appthemetype";

    public static final String APP_ISRATING = "appisrating";
    public static final String APP_ISUPLOAD = "appisupload";
    public static final String APP_ISVIEWABLE = "appviewable";
    public static final String FIRSTMESSAGE = "firstmessage";

    public static final String APP_ANIMATION = "appanimation";
    public static final String MAINPAGE_CURENCYSYMBOL = "mainpage_curency_symbol";
    public static final String MAINPAGE_STATUSCOLOR = "mainpage_statusbar_color";

    public static final String MAINPAGE_NAVCOLOR_THEME = "themecolor_navigationbar";
    public static final String MAINPAGE_STATUSCOLOR_THEME = "themecolor_statusbar";


    public static final String MAINPAGE_NAVCOLOR = "mainpage_navigationbar_color";
    public static final String MAINPAGE_TITLE = "main_page_title";
    public static final String MAINPAGE_TITLECOLOR = "main_page_titlecolor";
    public static final String MAINPAGE_HOMEENABLED = "mainpage_homeenabled";
    public static final String EMIAL = "emialid";
    public static final String SET_STARTTIMER = "set_start";

    private Context mContext;

    public AppPreference(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * apply() writes to disk asynchronously, so the new value is visible to getters at once but
     * may not yet be persisted if the process dies right after.
     */
    public void setString(String key, String value) {
        SharedPreferences pref = mContext.getSharedPreferences(APP_PREFRENCE, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public void setBoolean(String key, boolean value) {
        SharedPreferences pref = mContext.getSharedPreferences(APP_PREFRENCE, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * An unset key reads as "", not null, so callers cannot tell "never set" from "set to empty".
     */
    public String getString(String key) {

        SharedPreferences pref = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);

        return pref.getString(key, "");
    }
    /**
     * Same store as getString, but an unset key reads as "0", which suits values later parsed as
     * numbers.
     */
    public String getString2(String key) {
        SharedPreferences pref = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);

        return pref.getString(key, "0");
    }
    /**
     * Same store, but an unset key reads as "30"; the stored value, when present, always wins over
     * this default.
     */
    public String getString3(String key) {
        SharedPreferences pref = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);

        return pref.getString(key, "30");
    }
    /**
     * Same store, but an unset key reads as "10".
     */
    public String getString4(String key) {
        SharedPreferences pref = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);

        return pref.getString(key, "10");
    }

    /**
     * An unset key reads as false; the primitive result is boxed, so it is never null.
     */
    public Boolean getBoolean(String key) {
        SharedPreferences pref = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    /**
     * "NA" marks a token that was never stored, so callers can test for it instead of an empty
     * string.
     */
    public String getTokenKey() {

        SharedPreferences pref = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);

        return pref.getString("tokenkey", "NA");
    }

    /**
     * Reads the "mewardid" key written by setMewardId; "NA" means it was never stored.
     */
    public String getMewwardId() {

        SharedPreferences pref = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);

        return pref.getString("mewardid", "NA");
    }

    public void setTokenkey(String tokenkey) {
        SharedPreferences pref = mContext.getSharedPreferences(APP_PREFRENCE, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("tokenkey", tokenkey);
        editor.apply();
    }

    public void setMewardId(String tokenkey) {
        SharedPreferences pref = mContext.getSharedPreferences(APP_PREFRENCE, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("mewardid", tokenkey);
        editor.apply();
    }
}
