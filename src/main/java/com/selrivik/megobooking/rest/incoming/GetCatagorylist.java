/*
 * Request body for the getrootdetail action. The caller supplies the store id, box id and date,
 * and the constructor adds mewardid and tokenkey from AuthorisedPreference.
 */
package com.selrivik.megobooking.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetCatagorylist {

    /**
     * Every field is private and the class has no getters, so these values are reached only
     * through Gson's reflection when the object is serialized.
     */
    @SerializedName("action")
    @Expose
    private String action = "getrootdetail";

    @SerializedName("mewardid")
    @Expose
    private String mewardid;

    @SerializedName("storeid")
    @Expose
    private String storeid;

    @SerializedName("boxid")
    @Expose
    private String boxid;

    @SerializedName("tokenkey")
    @Expose
    private String tokenkey;

    @SerializedName("date")
    @Expose
    private String date;
    
    public GetCatagorylist(Context context, String storeid, String boxId, String date) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        this.storeid = storeid;
        this.boxid = boxId;
        this.date = date;
        tokenkey = preference.getTokenKey();
    }
}
