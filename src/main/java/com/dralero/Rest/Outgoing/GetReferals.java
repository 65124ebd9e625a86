/*
 * Request body for fetching referrals. The constructor fills the user's id and token from
 * AuthorisedPreference and fixes action and os. RestClient then serialises only the @Expose fields
 * to JSON.
 */
package com.dralero.Rest.Outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetReferals {
     @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("action")
    public String action;

    @Expose
    @SerializedName("os")
    public String os;

    AuthorisedPreference authorisedPreference;

    public GetReferals(Context context) {
        authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
        action="getreferrals";
        os="android";

    }
}
