/*
 * Gson body for a feedback submission with the action fixed to submitFeedback. The constructor
 * copies the meward id and token key from AuthorisedPreference, which leaves email, message,
 * rating_star and devemail for the caller to fill.
 */
package com.syrofen.megosegment.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class FeedbackSubmitionSegment {

    @SerializedName("action")
    @Expose
    public String action = "submitFeedback";

    @SerializedName("email")
    @Expose
    public String email = "";

    @SerializedName("message")
    @Expose
    public String message = "";

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey = "";

    @SerializedName("mewardid")
    @Expose
    public String mewardid = "";

    @SerializedName("image")
    @Expose
    public String image = "NA";

    /**
     * Has no default, so it stays null unless set; Gson leaves null fields out of its output by
     * default.
     */
    @SerializedName("rating_star")
    @Expose
    public String rating_star;

    @SerializedName("devemail")
    @Expose
    public String devemail = "";

    public FeedbackSubmitionSegment(Context context) {
        AuthorisedPreference authPrefrence = new AuthorisedPreference(context);
        mewardid = authPrefrence.getMewardId();
        tokenkey = authPrefrence.getTokenKey();

    }
}
