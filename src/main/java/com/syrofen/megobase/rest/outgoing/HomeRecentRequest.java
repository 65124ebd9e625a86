/*
 * Outgoing body for the popular product call. The constructor replaces the empty id and token
 * defaults with values from AuthorisedPreference, and replaces the "NA" store id with the one held
 * in MeSharedPrefMegoBase. os stays Android, and page_boxid is left for the caller to set.
 */
package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;

public class HomeRecentRequest {
    @Expose
    @SerializedName("action")
    public String action = "popularproduct";

    @Expose
    @SerializedName("page_boxid")
    public String page_boxid;

    @Expose
    @SerializedName("mewardid")
    public String mewardid = "";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = "";

    @Expose
    @SerializedName("storeid")
    public String storeid = "NA";

    @Expose
    @SerializedName("os")
    public String os = "Android";

    public HomeRecentRequest(Context context) {
        AuthorisedPreference syroFenPref = new AuthorisedPreference(context);
        this.mewardid = syroFenPref.getMewardId();
        this.tokenkey = syroFenPref.getTokenKey();
        this.storeid =  MeSharedPrefMegoBase.getInstance(context).getstoreid();
        // This debug line prints the account id to standard output each time a request is built.
        System.out.println("<<<checking"+" fetchConfig MegoBaseController mewardid" +this.mewardid);

    }

}
