/*
 * Plays a non-incentivized Vungle ad through the VunglePub object from getInstance and reports its
 * end through EngineHandler.AdsCallBAck. The constructor initialises the SDK with the app id and
 * registers eventListener. When an ad ends or is unavailable, the listener increments
 * EngineConstant.VUNGLE_COUNT and calls onDone on the callback stored by the latest
 * callInterstitialAd. onResume and onPause forward the host lifecycle, and onDestroy unregisters
 * the listener.
 */
package com.dranemex.admobad;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class VungleAds {
    private Context context;
    private AuthorisedPreference preference;
    private EngineHandler.AdsCallBAck adsCallBAck;

    final VunglePub vunglePub;

    /**
     * onAdEnd and onAdUnavailable are the two paths that end an ad request, so both bump the
     * counter and call onDone. The callback is null until callInterstitialAd runs.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onAdEnd(final boolean wasSuccessfulView, final boolean wasCallToActionClicked) {
            EngineConstant.VUNGLE_COUNT++;
            System.out.println("VungleAds.onAdEnd " + EngineConstant.VUNGLE_COUNT);

            if (adsCallBAck != null) {
                adsCallBAck.onDone();
            }
        }

        @Override
        public void onAdStart() {
            System.out.println("VungleAds.onAdStart");
            // Called before playing an ad.
        }

        @Override
        public void onAdUnavailable(String reason) {
            System.out.println("VungleAds.onAdUnavailable");
            EngineConstant.VUNGLE_COUNT++;
            if (adsCallBAck != null) {
                adsCallBAck.onDone();
            }


        }

        @Override
        public void onAdPlayableChanged(final boolean isAdPlayable) {
            System.out.println("VungleAds.onAdPlayableChanged");

        }
    };


    public VungleAds(Context context, String appId) {
        this.context = context;
        vunglePub = VunglePub.getInstance();
        preference = new AuthorisedPreference(context);
        System.out.println("VungleAds.VungleAds appid " + appId);
        vunglePub.init(context, appId);
        vunglePub.setEventListeners(eventListener);
    }

    public void playAd() {

    }

    public void callInterstitialAd(EngineHandler.AdsCallBAck adsCallBAck) {
        System.out.println("12345 VungleAds.callInterstitialAd 1");
        this.adsCallBAck = adsCallBAck;
        // A fresh config is built per call: sound off, not rewarded, and following device
        // rotation. The outcome arrives only through eventListener.
        final AdConfig globalAdConfig = new AdConfig();

        globalAdConfig.setIncentivized(false);
        globalAdConfig.setSoundEnabled(false);

        // Choose an orientation.
        globalAdConfig.setOrientation(Orientation.autoRotate);
        System.out.println("12345 VungleAds.callInterstitialAd 2");

        vunglePub.playAd(globalAdConfig);
        System.out.println("12345 VungleAds.callInterstitialAd 3");
    }

    public void onResume() {
        vunglePub.onResume();
    }

    public void onPause() {
        vunglePub.onPause();
    }

    public void onDestroy() {
        // After this, events no longer reach this object, so a pending callback gets no onDone.
        vunglePub.removeEventListeners(eventListener);
    }
}
