/*
 * Builds the ModuleDataStatus query that makeModuleDataStatusRequest posts to the master-service
 * URL. The constructor fills all three identity fields from AuthorisedPreference, with appid read
 * as the stored appid string.
 */
package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;

public class ModuleHelperDataStatusRequest {


    @SerializedName("action")
    public String action="ModuleDataStatus";
    @SerializedName("mewardid")
    public String mewardid;
    @SerializedName("tokenkey")
    public String tokenkey;
    @SerializedName("appid")
    public String appid;

    public ModuleHelperDataStatusRequest(Context context) {

        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        MeHelpSharedPref.getInstance(context);
        this.mewardid=authorisedPreference.getMewardId();
        this.tokenkey=authorisedPreference.getTokenKey();
        this.appid=authorisedPreference.getString("appid");

    }
}
