/*
 * Holds a user's query submission with action submitQueries, which is passed to
 * RestApiController.requestSubmitComments. The constructor fills only mewardid and tokenkey from
 * AuthorisedPreference. Every other field, including queryid, the contact details, customelable
 * and the attached image with its extension, stays null until the caller sets it.
 */
package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UserDetailForSub {
    @SerializedName("firstname")
    public String firstname;
    @SerializedName("lastname")
    public String lastname;
    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;
    @SerializedName("location")
    public String location;

    @Expose
    @SerializedName("image")
    public String attaichimage;

    @Expose
    @SerializedName("extension")
    public String extension;

    @Expose
    @SerializedName("action")
    public String action="submitQueries";

    @Expose
    @SerializedName("queryid")
    public String queryid;

    @Expose
    @SerializedName("customelable")
    public String customelable;

    @Expose
    @SerializedName("comments")
    public String usercomments;

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("mego_userid")
    public String mego_userid;

    public UserDetailForSub(Context context) {

        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        this.mewardid=authorisedPreference.getMewardId();
        this.tokenkey=authorisedPreference.getTokenKey();
    }
}
