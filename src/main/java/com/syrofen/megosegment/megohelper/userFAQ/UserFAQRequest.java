/*
 * Request body that asks for user queries, with the fixed action "userQuries" and the id and token
 * taken from stored preferences.
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UserFAQRequest {
    @SerializedName("action")

    public String action="userQuries";
    @SerializedName("mewardid")

    public String mewardid;
    @SerializedName("tokenkey")

    public String tokenkey;
    /**
     * The credentials are read only once here, so build a new request after they change.
     */
    public UserFAQRequest(Context context)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey= preference.getTokenKey();
    }
}
