/*
 * Builds the body of the store status request: the constructor reads the token key and the id from
 * AuthorisedPreference, and Gson writes the three exposed fields under their serialized names.
 */
package com.syrofen.megobase.store.server.Outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Request for getting store status
 */

public class StoreRequest {
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    /**
     * Defaults to getstore; the constructor does not change it.
     */
    @Expose
    @SerializedName("action")
    public String action = "getstore";

    public StoreRequest(Context mContext){
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);

        tokenkey = authorisedPreference.getTokenKey();
        mewardid = authorisedPreference.getMewardId();
    }
}
