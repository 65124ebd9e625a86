/*
 * Keeps one process-wide instance that loads an interstitial ahead of time and fills containers
 * with banner or full-width ad views. showInterstitial stores the caller's callback, then shows a
 * ready ad, or sets showWhenLoaded and requests one so that the listener shows it when it arrives.
 * onAdClosed, and a failed load while someone is waiting, call done, which reports to the stored
 * callback. Every AdView made by loadInto is kept in adViews so that onPause, onResume and
 * onDestroy reach all of them.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * AdMob provider of the engine: one interstitial, kept loaded ahead of time, and the banner and
 * native express views it puts into the containers it is given. Each interstitial shown or failed
 * counts toward ADMOB_COUNT, and the callback of the last showInterstitial call hears onDone when
 * the ad is closed or fails.
 */
public class AdmobAds {
    /**
     * The single shared instance, replaced by getInstance only when it has no interstitial and a
     * usable unit id arrives.
     */
    private static AdmobAds admobAds;
    private Context context;
    private InterstitialAd interstitialAd;
    private String interstitialUnitId;
    /**
     * Set when showInterstitial found no ready ad; the next load callback clears it and either
     * shows the ad or reports done.
     */
    private boolean showWhenLoaded;
    /**
     * Callback of the most recent showInterstitial call; an earlier caller is no longer told when
     * its ad ends.
     */
    private EngineHandler.AdsCallBAck adsCallBAck;
    private ArrayList<AdView> adViews = new ArrayList<>();

    private AdmobAds(Context context, String interstitialUnitId) {
        this.context = context;
        this.interstitialUnitId = interstitialUnitId;
        if (isValid(interstitialUnitId)) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(interstitialUnitId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Without the flag a loaded ad is only cached, so the ad reloaded after a
                    // close waits for the next showInterstitial.
                    if (showWhenLoaded) {
                        showWhenLoaded = false;
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    System.out.println("AdmobAds.onAdFailedToLoad " + errorCode);
                    // A failed preload with nobody waiting is only logged; the next
                    // showInterstitial requests a new load.
                    if (showWhenLoaded) {
                        showWhenLoaded = false;
                        EngineConstant.ADMOB_COUNT++;
                        done();
                    }
                }

                @Override
                public void onAdOpened() {
                    EngineConstant.ADMOB_COUNT++;
                    System.out.println("AdmobAds.onAdOpened " + EngineConstant.ADMOB_COUNT);
                }

                @Override
                public void onAdClosed() {
                    // The caller is told first, and then the next ad is requested.
                    done();
                    // The next interstitial is loaded at once so that it is ready for the next turn.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Without an interstitial unit id the instance serves banners and native ads only.
     */
    public static AdmobAds getInstance(Context context) {
        return getInstance(context, EngineConstant.ADMOB_PROVIDER_ID);
    }

    /**
     * The first call makes the instance; a later call with a unit id makes it again only when the
     * first had none.
     */
    public static AdmobAds getInstance(Context context, String interstitialUnitId) {
        // Example: a first call with "NA" makes an instance with no interstitial, a later call
        // with a real id replaces it, and any id after that is ignored.
        if (admobAds == null || (!isValid(admobAds.interstitialUnitId) && isValid(interstitialUnitId))) {
            admobAds = new AdmobAds(context, interstitialUnitId);
        }
        // The context is replaced on every call, so later AdViews use the latest caller's context;
        // the interstitial keeps the context it was built with.
        admobAds.context = context;
        return admobAds;
    }

    private static boolean isValid(String unitId) {
        // Both checks ignore case, so "na" is rejected as well.
        return unitId != null && !unitId.equalsIgnoreCase("") && !unitId.equalsIgnoreCase("NA");
    }

    private void done() {
        if (adsCallBAck != null) {
            adsCallBAck.onDone();
        }
    }

    public void showInterstitial(EngineHandler.AdsCallBAck adsCallBAck) {
        this.adsCallBAck = adsCallBAck;
        if (interstitialAd == null) {
            // No unit id: counted like a failed ad so that the rotation moves on.
            EngineConstant.ADMOB_COUNT++;
            done();
        } else if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // The listener shows the ad once the load ends; this call only starts it.
            showWhenLoaded = true;
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void callBannerAd(FrameLayout container, String unitId) {
        loadInto(container, unitId, AdSize.BANNER, null);
    }

    /**
     * A full-width native express ad placed in the container with the given top, left and right
     * margins.
     */
    public void makeNativeAdExoress(FrameLayout container, int top, int margin_left, int margin_right, String unitId) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin is always zero.
        params.setMargins(margin_left, top, margin_right, 0);
        loadInto(container, unitId, new AdSize(AdSize.FULL_WIDTH, AdSize.AUTO_HEIGHT), params);
    }

    private void loadInto(final FrameLayout container, String unitId, AdSize size, final FrameLayout.LayoutParams params) {
        // With no container or an unusable id nothing is created and the container is left
        // unchanged.
        if (container == null || !isValid(unitId)) {
            return;
        }
        final AdView adView = new AdView(context);
        adView.setAdSize(size);
        adView.setAdUnitId(unitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clears the container so that only this ad is shown in it.
                container.removeAllViews();
                // Banners pass null params and get the container's default layout.
                if (params != null) {
                    container.addView(adView, params);
                } else {
                    container.addView(adView);
                }
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                System.out.println("AdmobAds.onAdFailedToLoad banner " + errorCode);
            }
        });
        // Kept even if the load later fails, so lifecycle calls reach it until onDestroy.
        adViews.add(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void onPause() {
        for (AdView adView : adViews) {
            adView.pause();
        }
    }

    public void onResume() {
        for (AdView adView : adViews) {
            adView.resume();
        }
    }

    public void onDestroy() {
        for (AdView adView : adViews) {
            adView.destroy();
        }
        // Clearing drops the destroyed views; the interstitial is not touched here.
        adViews.clear();
    }
}
