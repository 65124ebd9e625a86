// Stand-in for AdMob's MobileAds (play-services-ads, not served: 8.4.0 breaks against basement 16). An ad service,
// not rebuilt: initialising only records the application id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String applicationId;

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }
}
