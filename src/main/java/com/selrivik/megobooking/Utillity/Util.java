/*
 * Static helpers for the booking screens. Most of them forward to
 * com.syrofen.megopublish.util.Utility or MegoUser. The rest format dates, dial a number once
 * CALL_PHONE is granted, and store a StatusBean as JSON in BookingPreference. AmPmConveter is the
 * only instance method, so callers need a Util object to use it.
 */
package com.selrivik.megobooking.Utillity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.google.gson.Gson;
import com.selrivik.megobooking.beans.StatusBean;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the booking screens: dates, times, currency, status bar, phone calls and the
 * stored booking statuses.
 */
public class Util {

    /** Preference key under which BookingManager.getbookStatus finds the stored statuses. */
    public static final String KEY_BOOK_STATUS = "Telmaro";

    public static boolean isValid(String text) {
        return Utility.isValid(text);
    }

    public static String getCurrencySymbol(String currency) {
        return Utility.getCurrencySymbol(currency);
    }

    public static void setstatusBarColor(int color, Activity activity) {
        Utility.setstatusBarColor(color, activity);
    }

    public static String getCurrentDate(String format) {
        // Formats the current device time with the given pattern in English, so day and month
        // names ignore the device locale; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date());
    }

    /**
     * Booking needs a signed-in user; an anonymous one is sent to sign in by the caller.
     */
    public static boolean canIBook(Context context, String boxId) throws MegoUserException {
        // MegoUserException from MegoUser.isLoggedIn is passed on to the caller.
        return MegoUser.isLoggedIn(context);
    }

    /**
     * Dials the number when the call permission is granted, else asks for it (request code 1).
     */
    public static void callPhonecall(Activity activity, String number) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Returns without dialing; the grant arrives in the activity's
            // onRequestPermissionsResult under request code 1.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        // ACTION_CALL starts the call directly instead of opening the dialer; the number is
        // appended to "tel:" as given.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * Stores the booking status of each box id under the given key, as JSON.
     */
    public static void setBookingStatus(Context context, StatusBean statusBean, String key) {
        // Overwrites any earlier value under key with Gson's serialisation of statusBean.
        BookingPreference.getInstance(context).setString(key, new Gson().toJson(statusBean));
    }

    /**
     * "14:30:00" or "14:30" gives "02:30 PM"; text that is not a time comes back unchanged.
     */
    public String AmPmConveter(String time) {
        if (time == null) {
            return "";
        }
        // The trimmed length picks the pattern: "14:30:00" has 8 characters, so HH:mm:ss is used;
        // "14:30" has 5, so HH:mm is used.
        String pattern = time.trim().length() > 5 ? "HH:mm:ss" : "HH:mm";
        try {
            Date date = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(time.trim());
            return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            // Text that does not parse comes back exactly as passed, untrimmed.
            return time;
        }
    }
}
