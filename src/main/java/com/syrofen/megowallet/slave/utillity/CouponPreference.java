/*
 * Singleton wrapper over one private SharedPreferences file that stores three strings: the coupon
 * response, the coupon currency type and the coupon currency symbol. getInstance must run first,
 * because it creates the instance and opens the file from the application context; contexts passed
 * on later calls are ignored. Each save writes one key with a synchronous commit, and each getter
 * returns a fixed default when its key is absent.
 */
package com.syrofen.megowallet.slave.utillity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Appliction specific preferences being saved and retrived with the help this class if which contains different static functions
 *
 * @Note : If any extra preference is to be saved come at this class
 */
public class CouponPreference {

    private static CouponPreference preference = null;

    private static SharedPreferences sharedPreferences;

    private static final String COUPON_CURRENCY_TYPE = "coupon_currency_type";

    private static final String COUPON_CURRENCY_SYMBOL = "coupon_currency_symbol";

    private static final String COUPON_RESPONSE = "coupon_response";

    private static final String COUPON_PEFERENCE = "coupon_perference";

    private CouponPreference() {
    }

    /**
     * @param context get from starting activity
     * @return CouponPreference instance
     */
    public static CouponPreference getInstance(Context context) {
        // The file is opened only alongside the first instance, so sharedPreferences stays null
        // until this branch has run once.
        if (preference == null) {
            preference = new CouponPreference();
            sharedPreferences = context.getApplicationContext().getSharedPreferences(COUPON_PEFERENCE, Context.MODE_PRIVATE);
        }
        return preference;
    }

    /**
     * @return Editor
     */
    private SharedPreferences.Editor getEditor() {
        return sharedPreferences.edit();
    }

    public void saveCouponResponse(String response) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(COUPON_RESPONSE, response);
        // commit writes the change before returning; its boolean result is not checked.
        editor.commit();
    }

    public String getCouponResponse() {
        // A missing response or currency type reads as "NA", while a missing symbol reads as a
        // single space.
        return sharedPreferences.getString(COUPON_RESPONSE, "NA");
    }

    public void saveCouponCurrencyType(String response) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(COUPON_CURRENCY_TYPE, response);
        editor.commit();
    }

    public String getCouponCurrencyType() {
        return sharedPreferences.getString(COUPON_CURRENCY_TYPE, "NA");
    }

    public void saveCouponCurrencySymbol(String response) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(COUPON_CURRENCY_SYMBOL, response);
        editor.commit();
    }

    public String getCouponCurrencySymbol() {
        return sharedPreferences.getString(COUPON_CURRENCY_SYMBOL, " ");
    }

}
