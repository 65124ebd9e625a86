/*
 * Wraps one private SharedPreferences file for segment settings. Every setter and getter opens the
 * same file by name, so a value written through one instance is read back by any other. The public
 * key constants name the entries, such as the store id that SegementRequest reads.
 */
package com.syrofen.megosegment.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class MegoSegmentPreference {
    private static final String APP_PREFRENCE = "segmentprefrence";

    public static final String SEGMENT_STORE_ID = "segmentstoreid";

    public static final String SEGMENT_CURENCYSYMBOL = "segment_curency_symbol";
    public static final String SEGMENT_CURENCYDECIMAL = "segment_curency_Decimal";
    public static final String SEGMENT_DECIMALFORMAT = "segment_decimal_format";
    public static final String SEGMENT_PRICESHOW = "segment_price_show";
    public static final String SEGMENT_DEFAULTTYPE = "segment_default_type";

    private Context mContext;

    public MegoSegmentPreference(Context context) {
        mContext = context;
    }

    /**
     * Stores the value under the given key. apply() updates the in-memory copy at once and writes
     * to disk in the background, so a getString straight afterwards already sees the new value.
     */
    public void setString(String key, String value) {
        SharedPreferences sp = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences sp = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * A key that was never stored returns an empty string rather than null; getBoolean likewise
     * falls back to false.
     */
    public String getString(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);

        return sp.getString(key, "");
    }

    public Boolean getBoolean(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);

        return sp.getBoolean(key, false);
    }

}
