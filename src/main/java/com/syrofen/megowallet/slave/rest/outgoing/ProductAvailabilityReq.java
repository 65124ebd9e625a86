/*
 * Asks the server for "productAvailability" at the cart's store. It sends the account credentials
 * from AuthorisedPreference and the store id from the shared CartPrefrence instance; no TM_ pair
 * is included.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class ProductAvailabilityReq {
    @Expose
    @SerializedName("action")
    public String action = "productAvailability";

    /**
     * The "" initializer is always replaced by the cart's store id in the constructor.
     */
    @Expose
    @SerializedName("storeid")
    public String storeid = "";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    public ProductAvailabilityReq(Context activity) {
        this.mewardid = new AuthorisedPreference(activity).getMewardId();
        this.tokenkey = new AuthorisedPreference(activity).getTokenKey();
        this.storeid = CartPrefrence.getInstance(activity).getStoreId();
    }
}
