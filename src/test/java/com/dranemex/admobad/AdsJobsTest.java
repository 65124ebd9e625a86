/*
 * Drives the ad engine through EngineHandler after StartApp.splash has started it from the
 * authorised configuration. Results are read from EngineConstant's static weights and shown-ad
 * counts, which outlive a test, so setUp zeroes them first. Interstitial turns are requested by
 * callMediaAd with a screen code and a callback. Banners and native ads are placed into fresh
 * FrameLayouts and judged by the child view the engine adds. Two tests rewrite the stored
 * ads_config through AuthorisedPreference to set weights to zero or to switch banners off.
 */
package com.dranemex.admobad;

import static com.dralero.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.dralero.SplashActivity;
import com.dralero.StartApp;
import com.google.android.gms.ads.AdView;
import com.syrofen.megoauth.AuthorisedPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The ad engine, started by the splash screen from the authorised ad configuration, on the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();

    @Before
    public void setUp() throws Exception {
        // The rotation's weights and counts are process-wide: start each test from a fresh process's.
        EngineConstant.ADMOB = EngineConstant.APPBRAIN = EngineConstant.MOPUB = EngineConstant.VUNGLE = 0;
        // Counts are zeroed too, because the rotation checks read ADMOB_COUNT and APPBRAIN_COUNT
        // as absolute numbers from the first click on.
        EngineConstant.ADMOB_COUNT = EngineConstant.APPBRAIN_COUNT = EngineConstant.MOPUB_COUNT = EngineConstant.VUNGLE_COUNT = 0;
    }

    /** A click on a category, which shows an interstitial every time (cube 201), as the menu's category entry asks. */
    private static void openCategory(Activity activity, final int admob, final int appbrain) throws Exception {
        // The one-element array lets the anonymous callback set a flag that await polls. The
        // counts are checked only after onDone, so they show the state once this click's turn was
        // taken.
        final boolean[] done = {false};
        EngineHandler.getInstance(activity).callMediaAd("201", new EngineHandler.AdsCallBAck() {
            @Override
            public void onDone() {
                done[0] = true;
            }
        });
        await("the category's interstitial", () -> done[0]);
        assertEquals(admob, EngineConstant.ADMOB_COUNT);
        assertEquals(appbrain, EngineConstant.APPBRAIN_COUNT);
    }

    @Test(timeout = 240000)
    public void interstitialsRotateByWeightAndBannersAndNativeAdsShow() throws Exception {
        SplashActivity main = StartApp.splash().get();
        // The splash screen started the engine with the configuration from the authorisation.
        assertEquals(2, EngineConstant.ADMOB);
        assertEquals(1, EngineConstant.APPBRAIN);

        // admob has weight 2 and priority 1, appbrain weight 1: admob, admob, appbrain, then again from admob.
        openCategory(main, 1, 0);
        // Counts after each click are 1,0 then 2,0 then 2,1. The fourth click shows 1,0 again:
        // after a full round of 2 + 1 turns the counts start over.
        openCategory(main, 2, 0);
        openCategory(main, 2, 1);
        openCategory(main, 1, 0);

        final FrameLayout banner = new FrameLayout(main);
        EngineHandler.getInstance(main).callBannerAd(banner);
        final FrameLayout nativeAd = new FrameLayout(main);
        EngineHandler.getInstance(main).makeNativeAdExoress(nativeAd, 320, 150, 5);
        // Each container starts empty, so one child means the engine added exactly one ad view.
        await("the banner and the native ad", () -> banner.getChildCount() == 1 && nativeAd.getChildCount() == 1);
        assertEquals("ca-app-pub-0000000000000000/1000000002", ((AdView) banner.getChildAt(0)).getAdUnitId());
        FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) nativeAd.getChildAt(0).getLayoutParams();
        // The three numbers passed to makeNativeAdExoress come back as the ad view's top, left and
        // right margins, in that order.
        assertEquals(320, margins.topMargin);
        assertEquals(150, margins.leftMargin);
        assertEquals(5, margins.rightMargin);
    }

    /** With every interstitial weight at 0 in the configuration no provider takes the turn: the category's click still moves on. */
    @Test(timeout = 240000)
    public void aCategoryOpensWhenNoProviderHasATurn() throws Exception {
        SplashActivity main = StartApp.splash().get();
        AuthorisedPreference preference = new AuthorisedPreference(main);
        // The regex sets every "weight" value in the stored JSON to "0". parseJson has to run
        // again before EngineConstant reflects it, as the ADMOB check shows.
        preference.setString("ads_config", preference.getString("ads_config").replaceAll("\"weight\":\"\\d+\"", "\"weight\":\"0\""));
        EngineHandler.getInstance(main).parseJson();
        assertEquals(0, EngineConstant.ADMOB);
        openCategory(main, 0, 0);
    }

    @Test(timeout = 240000)
    public void homeShowsAnAdEverySecondVisitAndAdTypesSwitchedOffStayHidden() throws Exception {
        SplashActivity main = StartApp.splash().get();
        final int[] done = {0};
        EngineHandler.AdsCallBAck callBack = new EngineHandler.AdsCallBAck() {
            @Override
            public void onDone() {
                done[0]++;
            }
        };
        // The home page (cube 101) shows an ad on every second visit.
        EngineHandler.getInstance(main).callMediaAd("101", callBack);
        // There is no await here: the first home visit calls onDone before callMediaAd returns and
        // shows no ad.
        assertEquals(1, done[0]);
        assertEquals(0, EngineConstant.ADMOB_COUNT);
        EngineHandler.getInstance(main).callMediaAd("101", callBack);
        await("the second home visit's ad", () -> done[0] == 2);
        assertEquals(1, EngineConstant.ADMOB_COUNT);

        // With banners switched off in the configuration the banner place is hidden.
        AuthorisedPreference preference = new AuthorisedPreference(main);
        // A literal replace flips only the Banner entry's status. No parseJson follows, so
        // callBannerAd must read the stored configuration itself.
        preference.setString("ads_config", preference.getString("ads_config").replace(
                "{\"addtype\":\"Banner\",\"status\":true", "{\"addtype\":\"Banner\",\"status\":false"));
        FrameLayout banner = new FrameLayout(main);
        EngineHandler.getInstance(main).callBannerAd(banner);
        // Running the main looper's queued work lets a posted hide take effect before the
        // visibility is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(banner.getChildCount() == 0);
    }
}
