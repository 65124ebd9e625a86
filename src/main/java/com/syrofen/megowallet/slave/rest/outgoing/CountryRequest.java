/*
 * Request body for the location action with type country. It defaults id to 1 and adds the store
 * ID from CartPrefrence alongside both credential pairs.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class CountryRequest {

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("type")
    public String type = "country";
    @Expose
    @SerializedName("storeid")
    public String storeid;
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("action")
    public String action = "location";
    @Expose
    @SerializedName("id")
    public String id = "1";
    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;
    @SerializedName("TM_mewardid")
    public String TM_mewardid;


    /**
     * The credentials and store ID are read from preferences once, when the object is built, so
     * later changes to stored values are not reflected in this request.
     */
    public CountryRequest(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();
        CartPrefrence cartPrefrence = new CartPrefrence(context);
        // storeid takes whatever getStoreId returns at construction; the id default of 1 stays
        // unless a caller overwrites it.
        storeid = cartPrefrence.getStoreId();

        CartPrefrence cartPrefrence1=new CartPrefrence(context);
        TM_mewardid = cartPrefrence1.getMeward();
        TM_tokenkey = cartPrefrence1.getTOKEN();
    }
}
