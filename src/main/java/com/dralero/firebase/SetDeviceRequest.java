/*
 * The constructor takes only the push token and gathers everything else from AuthorisedPreference
 * and the package manager. Gson then writes the fields under the names shown. action and os are
 * fixed values.
 */
package com.dralero.firebase;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Body of the "SetDevice" action: the push token of this device under the current meward id and
 * token key, sent by MainActivity through com.dralero.Rest.RestApiController.
 */
public class SetDeviceRequest {
    @Expose
    @SerializedName("action")
    public String action = "SetDevice";
    @Expose
    @SerializedName("device_id")
    public String device_id;
    @Expose
    @SerializedName("mac_id")
    public String mac_id;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("os")
    public String os = "Android";
    @Expose
    @SerializedName("user_appversion")
    public String user_appversion;

    public SetDeviceRequest(Context context, String token) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        // device_id carries the push token passed in, not a hardware id.
        device_id = token;
        tokenkey = preference.getTokenKey();
        mewardid = preference.getMewardId();
        mac_id = preference.getString(AuthorisedPreference.MAC_ID);
        // An empty stored MAC id is replaced by one read from the device and saved, so later
        // requests reuse the same value.
        if (mac_id.equals("")) {
            mac_id = AuthUtility.getMacAddrMobileData(context);
            preference.setString(AuthorisedPreference.MAC_ID, mac_id);
        }
        try {
            // If the package cannot be found, user_appversion stays null.
            user_appversion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
