/*
 * Request body for fetching the user FAQ: a fixed action name plus the token key and mewardid,
 * both read from AuthorisedPreference when the object is built with a Context.
 */
package com.syrofen.megohelper.userFAQ;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UserFAQRequest {
    @SerializedName("action")
    public  String action = "userQuries";
    @SerializedName("tokenkey")
    public String tokenkey ;
    @SerializedName("mewardid")
    public String mewardid ;

    public UserFAQRequest(Context con){
        AuthorisedPreference auth= new AuthorisedPreference(con);
        this.mewardid = auth.getMewardId();
        this.tokenkey= auth.getTokenKey();
    }
}
