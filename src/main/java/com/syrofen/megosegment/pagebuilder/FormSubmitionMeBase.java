/*
 * Gson serializes this object as the request body: action is fixed, the two credentials come from
 * AuthorisedPreference when it is built, and the caller sets type and adds FieldsSub entries
 * before sending.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for the "submitform" action: the filled fields of a page-builder form and, as type,
 * the form's sendInfo address.
 */
public class FormSubmitionMeBase {

    @SerializedName("action")
    @Expose
    public String action = "submitform";

    @SerializedName("mewardid")
    @Expose
    public String mewardid;

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("fields")
    @Expose
    public List<FieldsSub> fieldsSubs = new ArrayList<FieldsSub>();

    /**
     * Credentials are read once, at construction, so an object kept across a token change still
     * carries the old values.
     */
    public FormSubmitionMeBase(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();
    }
}
