/*
 * Static helpers for the order screens. Most of them forward unchanged to the publish module's
 * com.syrofen.megopublish.util.Utility, so these screens depend on one local class. Only the
 * drawable tinting, the phone call and the dialog helpers have code of their own.
 */
package com.app.deleveryman.utility;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.view.View;

import dmax.dialog.SpotsDialog;

/**
 * Helpers of the order and delivery screens: prices, theme colours, calls and the loading dialog.
 * The shared ones are those of the catalogue's Utility.
 */
public class Utility {

    /** Event rule that mails the invoice of a delivered order. */
    public static final String Event_INVOICE = "X89VYZOG0";
    public static final String Tittle_INVOICE = "Resend Invoice";

    public static boolean isValid(String text) {
        return com.syrofen.megopublish.util.Utility.isValid(text);
    }

    public static String getCurrencySymbol(String currency) {
        return com.syrofen.megopublish.util.Utility.getCurrencySymbol(currency);
    }

    /**
     * The price with decimalPlaces digits, the symbol before it, or after it when priceShow is "2".
     */
    public static String getPricewithSymbol(String symbol, String price, String decimalPlaces, String priceShow) {
        return com.syrofen.megopublish.util.Utility.getPricewithSymbolNew(symbol, price, decimalPlaces, priceShow);
    }

    public static void setstatusBarColor(int color, Activity activity) {
        com.syrofen.megopublish.util.Utility.setstatusBarColor(color, activity);
    }

    public static void setThemeActionBar(Activity activity, ActionBar actionBar, String title, String color) {
        com.syrofen.megopublish.util.Utility.setThemeActionBar(activity, actionBar, title, color);
    }

    /**
     * mutate() gives this view its own copy of the drawable state, so recolouring it leaves other
     * views built from the same resource untouched. The background must be a GradientDrawable (a
     * shape), or the cast throws ClassCastException.
     */
    public static void getDrawableTheme(View view, int color) {
        ((GradientDrawable) view.getBackground().mutate()).setColor(color);
    }

    /**
     * Works like getDrawableTheme but sets the border instead of the fill; setStroke takes the
     * width in pixels.
     */
    public static void getDrawableThemeStrokeGradient(View view, int color, int width) {
        ((GradientDrawable) view.getBackground().mutate()).setStroke(width, color);
    }

    /**
     * Dials the number once the call permission is granted, else asks for it (request code 1).
     */
    public static void callPhonecall(Activity activity, String number) {
        // When the permission is missing, nothing is dialled. The caller has to call again after
        // the grant arrives in onRequestPermissionsResult with request code 1.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        // ACTION_CALL dials at once without showing the dialer, which is why the CALL_PHONE check
        // must come first.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * A loading dialog with the message; the caller shows it.
     */
    public static Dialog startProgressDialog(Context context, String message) {
        SpotsDialog dialog = new SpotsDialog(context, message);
        // The back key dismisses the dialog, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
