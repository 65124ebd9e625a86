/*
 * Routes the app's ad requests to several ad networks according to a JSON config read from an
 * AuthorisedPreference under "ads_config". initEngine builds the preference, database and utility
 * helpers, initializes MobileAds and calls parseJson. parseJson stores the config, rebuilds the
 * event rows through dbWork1 when the config text changed, and then has staticEntry copy
 * interstitial provider weights into static EngineConstant fields. callMediaAd counts clicks per
 * cube id in EngineDBase and, on every n-th click, calls fetchInterstitialAd, which picks a
 * provider by priority and weight. Banner and native express requests are sent only to AdMob
 * entries, and the lifecycle methods forward to whichever provider objects exist.
 */
package com.dranemex.admobad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rest.AdCategoryBean;
import rest.AdTypeBean;
import rest.ProviderBean;
import rest.incoming.EngineConfigResponse;

public class EngineHandler {

    /**
     * Set on the first getInstance call and kept for the life of the process; it is null until
     * then.
     */
    public static EngineHandler engineHandler;
    private static boolean isfistTime;
    private AdmobAds admobAds;
    private MopubAds mobupAds;
    private VungleAds vungleAds;
    private AppBrainAds appBrainAds;
    private Context context;
    /**
     * Raw config JSON, kept between parseJson calls; "NA" or an empty string count as no config.
     */
    private String response;
    /**
     * Loaded from the database only while empty, so once filled it is reused for every later
     * callMediaAd on this singleton.
     */
    private ArrayList<String> cubeIds = new ArrayList<>();
    private EngineUtillity engineUtillity;
    private EnginePref enginePref;
    private EngineConfigResponse config;
    private AuthorisedPreference preference;
    /**
     * These three lists end up pointing at the config's own provider lists, and Collections.sort
     * reorders them in place, so the order inside config changes too.
     */
    private ArrayList<ProviderBean> listinter=new ArrayList<>();
    private ArrayList<ProviderBean> list_banner=new ArrayList<>();
    private ArrayList<ProviderBean> list_native=new ArrayList<>();
    private AdTypeBean adTypeBean;
    private EngineDBase engineDBase;
    /**
     * The callback from the latest callMediaAd call; every non-ad branch there reports through it.
     */
    private AdsCallBAck adsCallBAck1;
    private static String APPLICATIONID;

    /**
     * Private so that instances come only from getInstance.
     */
    private EngineHandler(Context context) {
        this.context = context;
    }

    /**
     * Each call makes its Activity the context of the singleton, so the latest caller is used.
     * MopubAds later casts this context back to Activity.
     */
    public static EngineHandler getInstance(Activity context) {
        if (engineHandler == null) {
            engineHandler = new EngineHandler(context);
        }
        engineHandler.context = context;
        return engineHandler;
    }
    /**
     * The helpers are built before parseJson because parseJson, dbWork1 and staticEntry read
     * preference, enginePref and engineDBase. Any exception is printed and swallowed, which leaves
     * the remaining fields unset.
     */
    public  void initEngine(String country){
        try {
            preference =  new AuthorisedPreference(context);
            enginePref = new EnginePref(context);
            engineDBase = new EngineDBase(context);
            engineUtillity = EngineUtillity.getInstance(context);
            // The AdMob application id comes from a string resource, not from the JSON config.
            APPLICATIONID=context.getResources().getString(R.string.admob_applicationId);
            MobileAds.initialize(context,APPLICATIONID);
            parseJson();
        } catch (Exception e){
            System.out.println("EngineHandler.initEngine "+e.getMessage());
        }
    }


    /**
     * If the stored string is "NA" or empty, config is left as it was, so an earlier parse stays
     * in effect.
     */
    public void parseJson() {
        Gson gson = new Gson();
        if (preference != null) {
            response = preference.getString("ads_config");
            System.out.println("EngineHandler.parseJson " + response.toString());
        }
        if (response != null && !response.equalsIgnoreCase("NA") && !response.equalsIgnoreCase("")) {
            config = gson.fromJson(response, EngineConfigResponse.class);
        }
        if (config != null) {
            // The engine version saved in EnginePref is the whole config string, so any change in
            // the JSON text re-runs dbWork1, while an identical string skips it and leaves the
            // stored event rows alone.
            if (enginePref != null && !enginePref.getEngineVersion().equalsIgnoreCase(preference.getString("ads_config"))) {
                enginePref.setEngineVersion(preference.getString("ads_config"));
                dbWork1();
            } else if ((enginePref != null && enginePref.getEngineVersion().equalsIgnoreCase("NA")) || (enginePref.getEngineVersion().equalsIgnoreCase(""))) {
                enginePref.setEngineVersion(preference.getString("ads_config"));
                dbWork1();
            }
            // Runs on every parse with a config, even when unchanged, because the EngineConstant
            // weights it fills are static fields held only in memory.
            staticEntry();
        }
    }


    /**
     * Only "Interstitial" entries are read, and a later one overwrites an earlier one. Each weight
     * is a string parsed with Integer.parseInt, so a non-numeric weight throws
     * NumberFormatException, which initEngine catches. Example: providers admob "3" and vungle "1"
     * give ADMOB=3 and VUNGLE=1, while MOPUB and APPBRAIN keep their previous values. Unknown
     * provider names are skipped.
     */
    public void staticEntry(){
        System.out.println("EngineHandler.staticEntry 1");
        if(config.configuration!=null) {
            System.out.println("EngineHandler.staticEntry 2");
            for (int i = 0; i < config.configuration.size(); i++) {
                System.out.println("EngineHandler.staticEntry 3");
                if(config.configuration.get(i).addtype.equalsIgnoreCase("Interstitial")){
                    enginePref.setstartday( config.configuration.get(i).addstartdate);
                    for (int k=0;k<config.configuration.get(i).provider.size();k++){
                        if(config.configuration.get(i).provider.get(k).name.equalsIgnoreCase("admob")){
                            System.out.println("EngineHandler.staticEntry Pro_ADMOB "+Integer.parseInt(config.configuration.get(i).provider.get(k).weight));
                            EngineConstant.ADMOB=Integer.parseInt(config.configuration.get(i).provider.get(k).weight);
                            EngineConstant.ADMOB_PROVIDER_ID=config.configuration.get(i).provider.get(k).unit_id;
                        } else if(config.configuration.get(i).provider.get(k).name.equalsIgnoreCase("mopub")){
                            System.out.println("EngineHandler.staticEntry Pro_MOPUb "+Integer.parseInt(config.configuration.get(i).provider.get(k).weight));
                            EngineConstant.MOPUB=Integer.parseInt(config.configuration.get(i).provider.get(k).weight);
                        } else if(config.configuration.get(i).provider.get(k).name.equalsIgnoreCase("vungle")){
                            System.out.println("EngineHandler.staticEntry Pro_VUNGLE "+Integer.parseInt(config.configuration.get(i).provider.get(k).weight));
                            EngineConstant.VUNGLE=Integer.parseInt(config.configuration.get(i).provider.get(k).weight);
                        } else if(config.configuration.get(i).provider.get(k).name.equalsIgnoreCase("appbrain")){
                            System.out.println("EngineHandler.staticEntry Pro_APPBRAIN "+Integer.parseInt(config.configuration.get(i).provider.get(k).weight));
                            EngineConstant.APPBRAIN=Integer.parseInt(config.configuration.get(i).provider.get(k).weight);
                        }
                    }
                }
            }
            // AdmobAds is built here with its unit id only when AdMob has a positive weight and a
            // real id; otherwise fetchInterstitialAd creates it later through getInstance(context)
            // without an id.
            if(EngineConstant.ADMOB>0 && !EngineConstant.ADMOB_PROVIDER_ID.equalsIgnoreCase("NA") && !EngineConstant.ADMOB_PROVIDER_ID.equalsIgnoreCase("")){
                admobAds = AdmobAds.getInstance(context,EngineConstant.ADMOB_PROVIDER_ID);
            }
        }
    }


    /**
     * Calls clearEventsData, then stores one row for each showads entry of type video or
     * Interstitial, in any letter case. Other types are dropped.
     */
    public void dbWork1(){
        engineDBase.clearEventsData();
        System.out.println("EngineHandler.dbWork 1");
        if (config != null && config.showads != null) {
            for (int i = 0; i < config.showads.size(); i++) {
                System.out.println("EngineHandler.dbWork1 "+config.showads.get(i).addtype);
                // The bean is the config's own object, so rewriting addtype also changes
                // config.showads; "VIDEO" becomes "video" before it is stored.
                if (config.showads.get(i).addtype.equalsIgnoreCase("video")) {
                    AdCategoryBean adCategoryBean = config.showads.get(i);
                    adCategoryBean.addtype = "video";
                    engineDBase.insertCustomFeildsadnew(adCategoryBean);
                } else if (config.showads.get(i).addtype.equalsIgnoreCase("Interstitial")) {
                    AdCategoryBean adCategoryBean = config.showads.get(i);
                    adCategoryBean.addtype = "Interstitial";
                    engineDBase.insertCustomFeildsadnew(adCategoryBean);
                }
            }
        }
    }

    /**
     * Walks the Interstitial providers in ascending priority and calls the first one whose shown
     * count is still below its weight. Example: weights admob 2 and vungle 1, counts admob 2 and
     * vungle 0, so admob is skipped and vungle is called. With counts 2 and 1 every quota is used
     * up, so the loop resets all counts to 0 and calls admob again.
     */
    public void fetchInterstitialAd(AdsCallBAck adsCallBAck) {
        System.out.println("12345 EngineHandler.fetchInterstitialAd total admob "+EngineConstant.ADMOB+" vungle "+EngineConstant.VUNGLE+" appbrain "+EngineConstant.APPBRAIN+" mobup "+EngineConstant.MOPUB);
        System.out.println("12345 EngineHandler.fetchInterstitialAd count admob "+EngineConstant.ADMOB_COUNT+" vungle "+EngineConstant.VUNGLE_COUNT+" appbrain "+EngineConstant.APPBRAIN_COUNT+" mobup "+EngineConstant.MOPUB_COUNT);

        if (config != null && config.configuration != null) {
            for (int i = 0; i < config.configuration.size(); i++) {
                if (config.configuration.get(i).addtype.equalsIgnoreCase("Interstitial")) {
                     listinter=config.configuration.get(i).provider;
                     Collections.sort(listinter,new MyComparator());
                }
            }
        }
        // i is declared outside the loop, so i == size afterwards means the loop ended without a
        // break; an empty list leads straight to onDone.
        int i;
        for (i = 0; i < listinter.size(); i++) {
            // Checked on each pass, so a round ends as soon as every quota is met, and the next
            // match starts a new round.
            if ((EngineConstant.ADMOB_COUNT >= EngineConstant.ADMOB) && (EngineConstant.APPBRAIN_COUNT >= EngineConstant.APPBRAIN) && (EngineConstant.MOPUB_COUNT >= EngineConstant.MOPUB) && (EngineConstant.VUNGLE_COUNT >= EngineConstant.VUNGLE)) {
                System.out.println("EngineHandler.fetchInterstitialAd  zero");
                EngineConstant.ADMOB_COUNT = EngineConstant.APPBRAIN_COUNT = EngineConstant.MOPUB_COUNT=EngineConstant.VUNGLE_COUNT = 0;
                final int aDMOB = EngineConstant.ADMOB;
                final int aPPBRAIN = EngineConstant.APPBRAIN;
                final int mOPUB = EngineConstant.MOPUB;
                final int vUNGLE = EngineConstant.VUNGLE;
            }
            // Nothing in this file increments the _COUNT fields. If no branch matches, such as
            // when every weight is 0, no provider is called and adsCallBAck gets onDone at once.
            if (listinter.get(i).name.equalsIgnoreCase("admob") && (EngineConstant.ADMOB_COUNT < EngineConstant.ADMOB)) {
                // Reused across calls; the lifecycle methods below act only on this instance.
                if(admobAds==null){
                    admobAds = AdmobAds.getInstance(context);
                }
                admobAds.showInterstitial(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_ADMOB");
                break;
            } else if (listinter.get(i).name.equalsIgnoreCase("appbrain") && (EngineConstant.APPBRAIN_COUNT < EngineConstant.APPBRAIN)) {
                // AppBrain, MoPub and Vungle objects are built new on each call and replace the
                // field, so onPause, onResume and onDestroy reach only the most recent one.
                appBrainAds = new AppBrainAds(context);
                appBrainAds.callInterstitialAd(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_APPBRAIN");
                break;
            } else if (listinter.get(i).name.equalsIgnoreCase("mopub") && (EngineConstant.MOPUB_COUNT < EngineConstant.MOPUB)) {
                // The cast holds because getInstance only ever stores an Activity as the context.
                mobupAds = new MopubAds((Activity) context, listinter.get(i).unit_id);
                mobupAds.callInterstitialAd(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_MOPUb");
                break;
            } else if (listinter.get(i).name.equalsIgnoreCase("vungle") && (EngineConstant.VUNGLE_COUNT < EngineConstant.VUNGLE)) {
                vungleAds = new VungleAds(context, listinter.get(i).unit_id);
                vungleAds.callInterstitialAd(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_VUNGLE");
                break;
            }
        }
        // When a provider was called, onDone is left to that provider, not sent from here.
        if (i == listinter.size() && adsCallBAck != null) {
            adsCallBAck.onDone();
        }
    }

    /**
     * Only Vungle and AdMob get resume and pause; AppBrain gets no lifecycle calls, and MoPub gets
     * only onDestroy.
     */
    public void onResume() {
        if (vungleAds != null) {
            vungleAds.onResume();
        }
        if(admobAds != null){
            admobAds.onResume();
        }
    }

    public void onPause() {
        if (vungleAds != null) {
            vungleAds.onPause();
        }
        if(admobAds!=null){
            admobAds.onPause();
        }
    }

    public void onDestroy() {
        if (vungleAds != null) {
            vungleAds.onDestroy();
        }
        if(mobupAds!=null){
            mobupAds.onDestroy();
        }
        if(admobAds!=null){
            admobAds.onDestroy();
        }
    }

    /**
     * Counts a user action for cubeid and shows an interstitial every "clicks"-th time. Example:
     * with clicks=3, user_click values 3, 6, 9 trigger the ad. On every other path, including
     * offline and exceptions, the callback gets onDone, so the caller always moves on.
     */
    public void callMediaAd(String cubeid,AdsCallBAck adsCallBAck){
        this.adsCallBAck1=adsCallBAck;

        System.out.println("EngineHandler callMediaAd 1 "+cubeid);
        if(EngineUtillity.isOnline(context)) {
            try {
                // A fresh EngineDBase replaces the one from initEngine on every call.
                engineDBase = new EngineDBase(context);
                if(cubeIds!=null && cubeIds.size()<=0){
                    cubeIds=engineDBase.fetchAllCubeIds();
                }

                // When fetchConfig refuses Interstitial, the click is neither counted nor saved;
                // only onDone fires.
                if(engineUtillity.fetchConfig("Interstitial")) {
                    if (cubeIds != null && cubeIds.size() > 0 && cubeIds.contains(cubeid)) {
                        adTypeBean = engineDBase.fetchAppEvent(cubeid);
                        // The count rises before the modulo test, so the first click counts as 1,
                        // not 0.
                        adTypeBean.user_click++;
                        if (adTypeBean != null && adTypeBean.user_click % adTypeBean.clicks == 0 && adTypeBean.user_click != 0) {
                            System.out.println("EngineHandler callMediaAd 2 "+adTypeBean.adtype);
                            // A video row that reaches its threshold only gets onDone; no video ad
                            // is requested.
                            if (adTypeBean.adtype.equalsIgnoreCase("Interstitial")) {
                                System.out.println("EngineHandler callMediaAd 3 " + cubeid);
                                // The callback goes to fetchInterstitialAd, and the provider or
                                // that method decides when onDone fires.
                                fetchInterstitialAd(adsCallBAck);
                            }
                            else {
                                if (adsCallBAck1 != null) {
                                    adsCallBAck1.onDone();
                                }
                            }
                        } else {
                            if (adsCallBAck1 != null) {
                                adsCallBAck1.onDone();
                            }
                        }
                        System.out.println("EngineHandler callMediaAd 8 " + cubeid);
                        // Saved after the callback has already run, on both branches, so the count
                        // persists even on clicks where no ad was shown.
                        engineDBase.updateCustomFeild(adTypeBean);
                    } else {
                        if (adsCallBAck1 != null) {
                            adsCallBAck1.onDone();
                        }
                        System.out.println("EngineHandler callMediaAd Ad not enable to cubeid " + cubeid);
                    }
                }
                else {
                    if (adsCallBAck1 != null) {
                        adsCallBAck1.onDone();
                    }
                    System.out.println("EngineHandler.callMediaAd Ad not visible status or day diff");

                }
            } catch (Exception e) {
                System.out.println("EngineHandler.makeNativeAdExoress "+e.getMessage());
                if(adsCallBAck1!=null){
                    adsCallBAck1.onDone();
                }
            }
        } else {
            System.out.println("EngineHandler.callMediaAd offline");
            if(adsCallBAck1!=null){
                adsCallBAck1.onDone();
            }
        }
    }
    /**
     * Uses EngineUtillity.getInstance instead of the engineUtillity field. Offline does nothing to
     * the frame, a refused config hides it, and exceptions are only printed.
     */
    public void callBannerAd(FrameLayout framelayout){
        System.out.println("EngineHandler.callBannerAd "+context);
        if(EngineUtillity.isOnline(context)) {
            try {
                if(EngineUtillity.getInstance(context).fetchConfig("Banner")) {
                    if (config != null && config.configuration != null) {
                        for (int i = 0; i < config.configuration.size(); i++) {
                            if (config.configuration.get(i).addtype.equalsIgnoreCase("Banner")) {
                                list_banner = config.configuration.get(i).provider;
                                Collections.sort(list_banner, new MyComparator());
                            }
                        }
                    }

                    // There is no break, so each AdMob entry in the sorted list loads a banner
                    // into the same frame; other providers are ignored.
                    if(list_banner!=null && list_banner.size()>0) {
                        for (int i = 0; i < list_banner.size(); i++) {
                            if (list_banner.get(i).name.equalsIgnoreCase("admob")) {
                                if(admobAds!=null) {
                                    admobAds.callBannerAd(framelayout, list_banner.get(i).unit_id);
                                } else {
                                    AdmobAds.getInstance(context).callBannerAd(framelayout, list_banner.get(i).unit_id);
                                }
                            }
                        }
                    }
                } else {
                    framelayout.setVisibility(View.GONE);
                    System.out.println("EngineHandler.callBannerAd Ad not visible status or day diff");

                }

            } catch (Exception e) {
                System.out.println("EngineHandler.makeNativeAdExoress "+e.getMessage());

            }
        } else {
            System.out.println("EngineHandler.callBannerAd offline");

        }
    }
    /**
     * Same flow as callBannerAd, but for the "NativeAddExpress" type, with the top and side
     * margins passed through to AdMob.
     */
    public void makeNativeAdExoress(FrameLayout framelayout, int top, int margin_left, int margin_right){
        if(EngineUtillity.isOnline(context)) {
            try {
                if(engineUtillity.fetchConfig("NativeAddExpress")) {
                    if (config != null && config.configuration != null) {
                        for (int i = 0; i < config.configuration.size(); i++) {
                            if (config.configuration.get(i).addtype.equalsIgnoreCase("NativeAddExpress")) {
                                list_native = config.configuration.get(i).provider;
                                Collections.sort(list_native, new MyComparator());
                            }
                        }
                    }
                    if(list_native!=null && list_native.size()>0) {
                        // There is no break, so every AdMob entry gets its own request into the
                        // same frame.
                        for (int i = 0; i < list_native.size(); i++) {
                            if (list_native.get(i).name.equalsIgnoreCase("admob")) {
                                if (admobAds != null) {
                                    admobAds.makeNativeAdExoress(framelayout, top, margin_left, margin_right, list_native.get(i).unit_id);
                                } else {
                                    AdmobAds.getInstance(context).makeNativeAdExoress(framelayout, top, margin_left, margin_right, list_native.get(i).unit_id);
                                }
                            }
                        }
                    }
                } else {
                    System.out.println("EngineHandler.makeNativeAdExoress Ad not visible status or day diff");
                    framelayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                System.out.println("EngineHandler.makeNativeAdExoress "+e.getMessage());
            }
        } else {
            System.out.println("EngineHandler.makeNativeAdExoress offline");
        }
    }

    /**
     * Static and independent of the singleton: reads assets/<filename>.json into one buffer sized
     * by available(), decodes it as UTF-8 and returns null on IOException.
     */
    public static String loadJSONFromAsset(Context context,String filename) {
        System.out.println("MegoBaseRestApiController.loadJSONFromAsset");
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename+".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        System.out.println("MegoUserController.loadJSONFromAsset "+json.toString());
        return json;

    }

    /**
     * One signal that the ad step is finished, whether an ad was shown or skipped.
     */
    public interface AdsCallBAck {
        void onDone();

    }

    /**
     * Sorts providers by ascending priority; equal priorities keep their list order, because
     * Collections.sort is stable.
     */
    class MyComparator implements Comparator<ProviderBean> {

        @Override
        public int compare(ProviderBean o1, ProviderBean o2) {
            if (o1.priority > o2.priority)
                return 1;
            else if (o1.priority < o2.priority)
                return -1;
            else
                return 0;
        }
    }

}
