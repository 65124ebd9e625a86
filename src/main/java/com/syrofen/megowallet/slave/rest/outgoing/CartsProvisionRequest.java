/*
 * Request body for the cartsprovisions action that carries only credentials: the meward ID and
 * token key from AuthorisedPreference, and the TM_ pair from CartPrefrence.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class CartsProvisionRequest {


    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("action")
    public String action = "cartsprovisions";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;
    @SerializedName("TM_mewardid")
    public String TM_mewardid;


    /**
     * Both preference stores are read once here, so later changes to the stored values do not
     * reach a request that already exists; no other field needs setting before it is sent.
     */
    public CartsProvisionRequest(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();

        CartPrefrence cartPrefrence=new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
    }

}
