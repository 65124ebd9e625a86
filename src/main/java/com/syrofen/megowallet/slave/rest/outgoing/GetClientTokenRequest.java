/*
 * Assembles the "GetPaypalAccessToken" request. The constructor reads the account's mewardid and
 * tokenkey from AuthorisedPreference, the store id from the shared CartPrefrence instance, and the
 * TM_ pair from a separately constructed CartPrefrence.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class GetClientTokenRequest {
    @Expose
    @SerializedName("action")
    public String action = "GetPaypalAccessToken";

    @Expose
    @SerializedName("storeid")
    public String storeid;

    @Expose
    @SerializedName("mewardid")
    public String mewardId;

    @Expose
    @SerializedName("tokenkey")
    public String tokenKey;

    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;


    public GetClientTokenRequest(final Context mActivity) {
         AuthorisedPreference mewardlogin = new AuthorisedPreference(mActivity);
        mewardId = mewardlogin.getMewardId();
        tokenKey = mewardlogin.getTokenKey();

        // Read once here, so a store chosen after construction is not reflected in this object.
        storeid = CartPrefrence.getInstance(mActivity).getStoreId();
        CartPrefrence cartPrefrence = new CartPrefrence(mActivity);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();

    }
}
