/*
 * Stores analytics switches in WatermarkPref and routes launch, exit, user registration and alias
 * calls to a static EventListener obtained from NetHandler. parseResponse saves the server's
 * settings, and initAnalytics then reads them to choose destinations and announce the launch. A
 * user-change callback registered at construction re-registers each new user. The listener is
 * created lazily by whichever method first needs it.
 */
package com.syrofen.analytics;

import android.content.Context;

import com.syrofen.analytics.sdk.net.NetHandler;
import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IUpdateChange;
import com.syrofen.watermark.WatermarkPref;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class MegoAnalytics {
    private static MegoAnalytics megoAnalytics;
    private WeakReference<Context> ctx;
    private WatermarkPref watermarkPref;
    private static EventListener analyticsListener;

    /**
     * Get the shared instance of MegoAnalytics, creating it on first use.
     *
     * @param ctx Pass the reference of the application's context or activity's context
     * @return The instance of MegoAnalytics
     */
    public static MegoAnalytics getInstance(Context ctx) {
        // Only the first call's context is used; later calls return the existing instance whatever
        // they pass.
        if (megoAnalytics == null)
            megoAnalytics = new MegoAnalytics(ctx);

        return megoAnalytics;
    }

    private MegoAnalytics(Context ctx) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // the context held.
        this.ctx = new WeakReference<Context>(ctx.getApplicationContext());
        if (watermarkPref == null) {
            watermarkPref = WatermarkPref.getInstance(this.ctx.get());
        }

        authWork(this.ctx.get());
    }

    public static EventListener getEventListener() {
        return analyticsListener;
    }

    private void authWork(Context ctx) {
        // Each user change registers the new value, but only while analytics is enabled.
        AuthMewardUpdater.getInstance().register(new IUpdateChange() {

            @Override
            public void onUserChange(String oldValue, String newValue) {
                System.out.println("<<<Checking MegoAnalytics.onUserChange");
                reisterSegmentUser(newValue);
            }
        });
    }

    public void onAppExit(){
        // Unlike the other entry points, this creates the listener and sends the exit event
        // without checking whether analytics is enabled.
        if (analyticsListener == null){
            analyticsListener = NetHandler.getInstance(ctx.get(), watermarkPref);
        }
        analyticsListener.appExit();
    }

    public void parseResponse(JSONObject object) {
        // Keys are read in order, so the first missing key stops the rest. If "pagesenable" is
        // absent, enable and destination are already saved but the page and session settings are
        // not.
        try {
            if (watermarkPref == null) {
                watermarkPref = WatermarkPref.getInstance(ctx.get());
            }
            watermarkPref.setAnalyticsStatus(object.getBoolean("enable"));
            watermarkPref.setAnalyticsDestination(object.getInt("destinaltion"));
            watermarkPref.setPageStatus(object.getBoolean("pagesenable"));
            watermarkPref.setSessionStatus(object.getBoolean("sessionrecoeding"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initAnalytics(String str) {
        System.out.println("======GP==initAnalytics=" + str);

        // Destination 0 sets only the Mig flag, 1 only the Segment flag plus Segment setup, and 2
        // both. Any other value sets neither flag, yet the launch event is still sent.
        if (watermarkPref.isAnalyticsEnabled()) {
            if (analyticsListener == null) {
                analyticsListener = NetHandler.getInstance(ctx.get(), watermarkPref);
            }

            if (watermarkPref.getAnalyticsDestination() == 0) {
                watermarkPref.setMigAnalyticsStatus(true);
            } else if (watermarkPref.getAnalyticsDestination() == 1) {
                watermarkPref.setSegmentAnalyticsStatus(true);
                initSegmentAnalytics();
            } else if (watermarkPref.getAnalyticsDestination() == 2) {
                watermarkPref.setMigAnalyticsStatus(true);
                watermarkPref.setSegmentAnalyticsStatus(true);

                initSegmentAnalytics();
            }

            sendAppLaucnData();
        }
    }

    private void sendAppLaucnData() {

        if (analyticsListener != null) {
            analyticsListener.appLaunched();
        }
    }

    private void initSegmentAnalytics() {
        // Relies on analyticsListener already being set, which initAnalytics does before calling
        // here. The stored token key is registered only when no Segment user is registered yet.
        if (!watermarkPref.isSegmentUserRegistered())
            reisterSegmentUser(new AuthorisedPreference(ctx.get()).getTokenKey());

        analyticsListener.initSegments(watermarkPref.isPageEnabled(), watermarkPref.isSessionEnabled());
    }

    private void reisterSegmentUser(String key) {
        if (watermarkPref.isAnalyticsEnabled()) {
            if (analyticsListener == null) {
                analyticsListener = NetHandler.getInstance(ctx.get(), watermarkPref);
            }

            analyticsListener.registerUser(key);
        }
    }


    public void setAlias(String alias) {
        // An alias is sent only after a Segment user has been registered.
        if (watermarkPref.isAnalyticsEnabled() && watermarkPref.isSegmentUserRegistered()) {
            if (analyticsListener == null) {
                analyticsListener = NetHandler.getInstance(ctx.get(), watermarkPref);
            }

            analyticsListener.alias(alias);
        }
    }
}
