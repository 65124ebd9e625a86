/*
 * Built like FormSubmitionMeBase: action is fixed, the constructor fills the credentials from
 * AuthorisedPreference, and Gson serializes the finished object as the request body.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Request body for the "getpages" action: the page of one box (boxid), of the given type.
 */
public class PagesRequest {

    @SerializedName("action")
    @Expose
    public String action = "getpages";

    @SerializedName("mewardid")
    @Expose
    public String mewardid;

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;

    @SerializedName("boxid")
    @Expose
    public String boxid;

    @SerializedName("type")
    @Expose
    public String type;

    /**
     * boxid and type are left null here; the caller must set them before the request is sent.
     */
    public PagesRequest(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();
    }
}
