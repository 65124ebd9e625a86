/*
 * Holds shared values for ad handling: screen codes, provider names, ad type labels, and mutable
 * static ids, flags and counters that any class in the package can read and change. Nothing here
 * resets the mutable fields, so their values last as long as the process.
 */
package com.dranemex.admobad;

public class EngineConstant {
    public static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    public static final int VIEW_AD = 1;
    public static final int VIEW_DATA = 2;

    /**
     * Screen codes are strings, so they must be compared with equals rather than ==.
     */
    public static final String Ads_Homeage = "101";
    public static final String Ads_Category = "201";
    public static final String Ads_Subcategory = "202";
    public static final String Ads_ProductDetail = "203";
    public static final String Ads_After_Video_Play = "204";
    public static final String Ads_Contactus = "300";
    public static final String Ads_Aboutus = "301";

    /**
     * Starts as an empty string and, not being final, can be reassigned by other code.
     */
    public static String ADMOB_PROVIDER_ID = "";

    public static final String Pro_ADMOB = "admob";
    public static final String Pro_APPBRAIN = "appbrain";
    public static final String Pro_VUNGLE = "vungle";
    public static final String Pro_MOPUb = "mopub";

    /**
     * These interstitial ids have no initializer and stay null until assigned.
     */
    public static String Pro_interid_ADMOB;
    public static String Pro_interid_APPBRAIN;
    public static String Pro_interid_VUNGLE;
    public static String Pro_interid_MOPUb;

    public static boolean isFirst = true;

    /**
     * All provider values and counts start at 0.
     */
    public static int ADMOB = 0;
    public static int APPBRAIN = 0;
    public static int VUNGLE = 0;
    public static int MOPUB = 0;

    public static int ADMOB_COUNT = 0;
    public static int APPBRAIN_COUNT = 0;
    public static int VUNGLE_COUNT = 0;
    public static int MOPUB_COUNT = 0;

    public static final String AdTYPE_BANNER = "Banner";
    public static final String AdTYPE_INTERSTITIAL = "Interstitial";
    public static final String AdTYPE_NATIVEEXPRESS = "NativeAddExpress";
    public static final String AdTYPE_VIDEO = "video";
}
