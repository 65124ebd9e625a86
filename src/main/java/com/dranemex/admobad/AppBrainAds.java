/*
 * Shows one AppBrain interstitial per call and reports to the caller once it is over or could not
 * be shown.
 */
package com.dranemex.admobad;

import android.content.Context;

import com.appbrain.InterstitialBuilder;

/**
 * AppBrain provider of the engine. Each interstitial shown, or not available, counts toward
 * APPBRAIN_COUNT; the callback hears onDone once the ad is closed or could not be shown.
 */
public class AppBrainAds {
    private Context context;

    public AppBrainAds(Context context) {
        this.context = context;
    }

    public void callInterstitialAd(final EngineHandler.AdsCallBAck adsCallBAck) {
        // Counted before the result is known, so a call that shows nothing still advances the
        // count.
        EngineConstant.APPBRAIN_COUNT++;
        boolean shown = InterstitialBuilder.create().setOnDoneCallback(new Runnable() {
            @Override
            public void run() {
                if (adsCallBAck != null) {
                    adsCallBAck.onDone();
                }
            }
        }).show(context);
        System.out.println("AppBrainAds.callInterstitialAd shown " + shown + " " + EngineConstant.APPBRAIN_COUNT);
        // When show returns false, onDone is called here directly, so the caller still hears back.
        if (!shown && adsCallBAck != null) {
            adsCallBAck.onDone();
        }
    }
}
