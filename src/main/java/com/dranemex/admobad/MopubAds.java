/*
 * Wraps one MoPub interstitial per instance plus an optional banner, and reports interstitial
 * completion to the caller through EngineHandler.AdsCallBAck. callInterstitialAd shows a ready ad
 * at once, or starts a load with showOnLoad set so that onInterstitialLoaded shows it. Dismissal
 * and load failure both call onDone on the last stored callback. A show and a failure each
 * increment EngineConstant.MOPUB_COUNT. onDestroy releases the interstitial and the current banner
 * view.
 */
package com.dranemex.admobad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.syrofen.megoauth.AuthorisedPreference;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class MopubAds implements MoPubInterstitial.InterstitialAdListener {
    private MoPubInterstitial mInterstitial;
    private MoPubView moPubView;
    /**
     * Replaced on every callInterstitialAd, so onDone goes only to the most recent callback, and
     * to none before the first call.
     */
    private EngineHandler.AdsCallBAck adsCallBAck;
    private Context context;
    private AuthorisedPreference preference;
    /**
     * Set only when callInterstitialAd had to start a load, so that the load, when it finishes,
     * shows the ad. It is cleared once the ad is shown or the load fails.
     */
    private boolean showOnLoad;


    public MopubAds(Activity context, String adUnitId) {
        this.context = context;
        preference = new AuthorisedPreference(context);
        System.out.println("MopubAds.MopubAds " + adUnitId);
        mInterstitial = new MoPubInterstitial(context, adUnitId);
        // Registering this object as the listener routes load, show and dismiss events into the
        // callbacks below.
        mInterstitial.setInterstitialAdListener(this);

    }


    public void callInterstitialAd(EngineHandler.AdsCallBAck adsCallBAck) {
        System.out.println("12345 MopubAds.callInterstitialAd ");
        this.adsCallBAck = adsCallBAck;
        if (mInterstitial != null) {
            if (mInterstitial.isReady()) {
                mInterstitial.show();
            } else {
                // Set before loading so onInterstitialLoaded knows this load should be shown, not
                // just cached.
                showOnLoad = true;
                loadAd();
            }
        }
    }


    /**
     * to load mopub ad into cache , this will help to load ads faster on callinterstitialAd
     */
    public void loadAd() {
        if (mInterstitial != null)
            mInterstitial.load();
    }


    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        System.out.println("MopubAds.onInterstitialLoaded");
        // Only a load started by callInterstitialAd shows the ad at once; loads started by
        // loadAd() for pre-caching stay cached until the next callInterstitialAd.
        if (showOnLoad && interstitial.isReady()) {
            showOnLoad = false;
            mInterstitial.show();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial,
                                     MoPubErrorCode errorCode) {
        System.out.println("MopubAds.onInterstitialFailed " + errorCode.toString());
        // Failures are counted in MOPUB_COUNT along with shows, so the counter tracks ad attempts
        // that ended, not only ads seen.
        EngineConstant.MOPUB_COUNT++;
        // Clearing the flag keeps a later pre-cache load from showing unasked. onDone lets the
        // caller continue even though no ad appeared.
        showOnLoad = false;
        if (adsCallBAck != null) {
            adsCallBAck.onDone();
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        EngineConstant.MOPUB_COUNT++;
        System.out.println("MopubAds.onInterstitialShown " + EngineConstant.MOPUB_COUNT);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        System.out.println("MopubAds.onInterstitialClicked");
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        System.out.println("MopubAds.onInterstitialDismissed");
        // onDone is sent on dismissal, not on show, so the caller resumes only after the user
        // closes the ad.
        if (adsCallBAck != null) {
            adsCallBAck.onDone();
        }

    }

    public void onDestroy() {
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        // Only the banner from the latest callBannerAd is held here, so only that one is
        // destroyed.
        if (moPubView != null) {
            moPubView.destroy();
        }
    }


    public void callBannerAd(final FrameLayout container, String uId) {
        System.out.println("MopubAds.callBannerAd " + uId);
        // Instantiate the MoPubView
        moPubView = new MoPubView(context);
        // Set the ad unit id
        moPubView.setAdUnitId(uId);
        // Finally, load the ad
        moPubView.loadAd();

        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                System.out.println("MopubAds.onBannerLoaded");
                // Removes earlier children so the container holds just this banner. A null
                // container is skipped, and the banner stays detached.
                if (container != null && container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                System.out.println("EngineHandler.onAdLoaded 2 " + container);
                if (container != null)
                    container.addView(moPubView);
                System.out.println("EngineHandler.onAdLoaded 3 " + container);
                if (container != null)
                    container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                System.out.println("MopubAds.onBannerFailed " + errorCode.toString());
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                System.out.println("MopubAds.onBannerClicked");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                System.out.println("MopubAds.onBannerExpanded");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                System.out.println("MopubAds.onBannerCollapsed");
            }
        });
    }
}
