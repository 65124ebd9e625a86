/*
 * Wraps one private SharedPreferences file named "appprefrence" behind typed getters and setters
 * keyed by the public constants. Each call looks the file up again from the stored Context, and
 * writes go through apply(). Getters return fixed defaults for missing keys: "", "0", "30" or "10"
 * for strings and false for booleans. updateConfiguration copies a ConfigDetail's theme,
 * animation, colour and flag strings into their keys in one pass.
 */
package com.syrofen.megopublish.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.rest.outgoing.ConfigDetail;

/**
 * Keys that are only declared here are read and written through the generic setString/getString or
 * setBoolean/getBoolean calls elsewhere.
 */
public class AppPreference {
    public  static final String MAINPAGE_CURENCYSYMBOL = "mainpage_curency_symbol";
    public  static final String MAINPAGE_DECIMALFORMAT = "mainpage_decimal_format";
    public  static final String MAINPAGE_CURENCYDECIMAL = "mainpage_curency_Decimal";
    public  static final String CURRENT_RESTURENT = "current_resturent";
    public  static final String STODE_JSON = "store_json";
    public  static final String ISSTORESTATEFIRST = "isStoreSet";
    public  static final String CART_RESTURENT = "cart_resturent";
    public  static final String CURRENCY_TYPE = "currency_type";
    public  static final String MAINPAGE_NAVCOLOR = "mainpage_navigationbar_color";
    public  static final String MAINPAGE_STATUSCOLOR = "mainpage_statusbar_color";
    public  static final String MAINPAGE_TITLECOLOR = "main_page_titlecolor";
    public  static final String MAINPAGE_NAVCOLOR_THEME = "themecolor_navigationbar";
    public  static final String MAINPAGE_STATUSCOLOR_THEME = "themecolor_statusbar";
    public  static final String MAINPAGE_TITLE = "main_page_title";
    public  static final String MAINPAGE_HOMEENABLED = "mainpage_homeenabled";
    public  static final String SEARCHDATAHISTORY = "searchdatahistory";
    public  static final String MAINPAGE_STORE_VIEWTYPE = "mainpage_store_viewtype";
    public  static final String MAINPAGE_BUTTON_ENABLE = "mainpage_button_enable";
    public  static final String APP_TOKEN = "app_token";
    public  static final String APP_MEWARD = "app_meward";
    public  static final String HASHSTRING = "hash_sting";
    public  static final String MAINPAGE_DEFAULTTYPE = "mainpage_default_type";
    public  static final String MAINPAGE_PRICESHOW = "mainpage_price_show";
    public  static final String DECIMAL_TYPE = "decimal_type";
    public  static final String APPSTORE_ID = "appstoreid";
    public  static final String APPSTORE_ADDRESS = "appstoreAddress";
    public  static final String IS_OPEN = "is_open";
    public  static final String PICKUP_MODE = "pick_up_mode";
    public  static final String ENABLE_POPULAR = "enable_popular";
    public  static final String ENABLE_RECENT = "enable_recent";
    public  static final String ENABLE_LATEST = "enable_latest";
    public  static final String ENABLE_SIMMELER = "enable_simmeler";
    public  static final String ENABLE_TOP = "enable_top";
    public  static final String ENABLE_POPULARN = "enable_popularn";
    public  static final String ENABLE_RECENTN = "enable_recentn";
    public  static final String ENABLE_LATESTN = "enable_latestn";
    public  static final String ENABLE_SIMMELERN = "enable_simmelern";
    public  static final String ENABLE_TOPN = "enable_topn";
    public  static final String SET_RESTETIMER = "set_reset";
    public  static final String SET_STARTTIMER = "set_start";
    public  static final String ADS_FIRSTCLICK = "add_firstclick";
    public  static final String NEXT_LOCAL_DATA = "next_local_data";
    public  static final String FILTER_PREV_DATA = "filter_prev_data";
    public  static final String NEXT_LOCAL_DETAIL_DATA = "next_local_detail_data";
    public static final String STOREPHONENO = "Store_Phone_no";
    public static final String STORE_EMAIL = "store_email_id";
    public static final String IS_VERIFIED = "is_verified";

    public static final String APP_THEME_TYPE = "appthemetype";
    public static final String APP_ANIMATION = "appanimation";
    public static final String APP_COLOR = "appcolor";
    public static final String APP_ISRATING = "appisrating";
    public static final String APP_ISUPLOAD = "appisupload";
    public static final String APP_ISVIEWABLE = "appviewable";
    public static final String CATAGORY_BOXID = "catagotyboxid";
    public static final String SHOWONCATAGORY = "showoncatagory";
    public static final String SHOWONProduct = "shoOnProduct";
    public  static final String APP_THEME = "apptheme";
    public  static final String STORE_TYPE = "mainpage_strore_type";
    public  static final String FAVOURATE_ENABLE = "favourate_enable";
    public  static final String ISFROM_MENUORDER = "is_from_menuorder";
    /**
     * Name of the shared preferences file that every method here opens in MODE_PRIVATE.
     */
    private static final String APP_PREFRENCE = "appprefrence";
    /**
     * Any Context works; it is used only to reach getSharedPreferences.
     */
    private Context mContext;


    public AppPreference(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * apply() queues the write in the background, so a read right after this call in the same
     * process still sees the new value.
     */
    public void setString(String key, String value){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.apply();
    }

    /**
     * Stored as a boolean, so reading the same key with a string getter would not give this value.
     */
    public void setBoolean(String key, boolean value){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.apply();
    }

    /**
     * Returns "" when the key is absent.
     */
    public String  getString(String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"");
    }


    /**
     * Like getString but returns "0" for a missing key.
     */
    public String  getString2(String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"0");
    }

    /**
     * Returns "30" for a missing key.
     */
    public String  getString3(String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"30");
    }
    /**
     * Returns "10" for a missing key.
     */
    public String  getString4(String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"10");
    }
    /**
     * Same lookup and "10" default as getString4; VerifyNumberActivity reads HASHSTRING through it
     * as the OTP message format value.
     */
    public String  getHashString(String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"10");
    } public void  setHashstring(String key,String value){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.apply();
    }
    /**
     * Returns a boxed Boolean that is false when the key is absent, e.g. PICKUP_MODE is off until
     * it is set.
     */
    public Boolean  getBoolean(String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key,false);
    }

    /**
     * Dedicated setter for ISSTORESTATEFIRST; getStoreIdState reads it back with a false default.
     */
    public void SetStoreIdState(boolean stats){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ISSTORESTATEFIRST,stats);
        editor.apply();
    }
    public Boolean getStoreIdState(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(ISSTORESTATEFIRST,false);
    }


    /**
     * Writes seven string fields one after another, each with its own apply(); a null field is
     * stored as a null string value.
     */
    public void updateConfiguration(ConfigDetail configDetail){
        setString(AppPreference.APP_THEME_TYPE,configDetail.themeType);
        setString(AppPreference.APP_ANIMATION,configDetail.animation);
        setString(AppPreference.APP_COLOR,configDetail.colorcode);
        setString(AppPreference.APP_ISRATING,configDetail.israting);
        setString(AppPreference.APP_ISUPLOAD,configDetail.isupload);
        setString(AppPreference.APP_ISVIEWABLE,configDetail.isview);
        setString(AppPreference.APP_THEME,configDetail.theme);

    }
}
