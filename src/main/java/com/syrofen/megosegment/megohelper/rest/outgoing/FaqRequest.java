package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Every Faq Request is Identified By Following parameters
 * @param action Action Push  Int Request Handler
 *  @param tokenKey Authorised Token Key
 *  @param mewardId mewardId Reference
 *
 *
 */
public class FaqRequest {

    /**
     * The defaults "na" are sent only if the preference values are never assigned; the constructor
     * overwrites both with whatever AuthorisedPreference returns.
     */
    @SerializedName("action")
    public String action="faqs";
    /**
     * Gson writes this field under the key "tokenkey", so renaming the Java field does not change
     * the wire name.
     */
    @SerializedName("tokenkey")
    public String tokenkey="na";
    @SerializedName("mewardid")
    public String mewardid="na";

    public   FaqRequest(Context context) {

        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        this.mewardid=authorisedPreference.getMewardId();
        this.tokenkey=authorisedPreference.getTokenKey();

    }
}
