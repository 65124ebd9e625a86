/*
 * Sends one Firebase Analytics select-content event per call after shortening the user id and item
 * name, then sets collection, session timing and the user id on a shared FirebaseAnalytics
 * instance. Any exception is caught and printed, so callers never see a failure.
 */
package com.dranemex.admobad;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ChocoAnalytics {
    /**
     * Created from the Activity passed on the first call and reused on later calls.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    public static void LogEvent(Activity ac, String type, String userId, String name) {
        System.out.println("ChocoAnalytics.LogEvent check value " + type + "\t\t" + userId + "\t\t" + name);
        // logging firebase events
        try {
            System.out.println("ChocoAnalytics.LogEvent check value " + type + "\t\t" + userId + "\t\t" + name);
            // Strings of 35 or more characters keep only their first 35, so a 40-character id
            // loses its last 5.
            if (userId != null && userId.length() >= 35) {
                userId = userId.substring(0, 35);
            }
            // Same rule at 95 characters: a 120-character name keeps characters 0 to 94.
            if (name != null && name.length() >= 95) {
                name = name.substring(0, 95);
            }

            if (firebaseAnalytics == null)
                firebaseAnalytics = FirebaseAnalytics.getInstance(ac);
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, name);
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);

            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                firebaseAnalytics.setAnalyticsCollectionEnabled(true);
                firebaseAnalytics.setMinimumSessionDuration(20000);
                firebaseAnalytics.setSessionTimeoutDuration(500);
                // String.valueOf gives the text "null" when userId is null, so a null id is sent
                // as that four-letter string.
                firebaseAnalytics.setUserId(String.valueOf(userId));
                // The userId is also kept as the user property "userId" (its value cut to 35 above).
                firebaseAnalytics.setUserProperty("userId", userId);
            }

        } catch (Exception ex) {
            System.out.println("ChocoAnalytics.LogEvent " + ex.getMessage());
        }
    }
}
