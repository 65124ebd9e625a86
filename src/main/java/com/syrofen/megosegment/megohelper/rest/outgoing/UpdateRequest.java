package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Every Update Request is Identified By Following parameters
 * @param action Action Push  Int Request Handler
 *  @param tokenKey Authorised Token Key
 *  @param mewardId mewardId Reference
 *
 *
 */
public class UpdateRequest {

    /**
     * Body for the "Update_Config" action; it carries only the stored identity fields.
     */
    @SerializedName("action")
    public String action="Update_Config";
    @SerializedName("tokenkey")
    public String tokenkey="";
    @SerializedName("mewardid")
    public String mewardid="";
    /**
     * Both empty-string defaults are replaced by the stored values as soon as the object is built.
     */
    public UpdateRequest(Context context) {

        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        this.mewardid=authorisedPreference.getMewardId();
        this.tokenkey=authorisedPreference.getTokenKey();
    }
}
