/*
 * Base of the outgoing cart requests: its constructor copies two session pairs from local storage,
 * so each subclass sends them with no extra code. The Meward id and token come from
 * AuthorisedPreference, and the TM_ pair from CartPrefrence. Both pairs are read once, when the
 * request is constructed.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

/**
 * The session a cart request goes out with: the app's Meward id and token, and the cart's own.
 */
public abstract class CartSessionRequest {

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;

    @Expose
    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    protected CartSessionRequest(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();
        CartPrefrence cartPrefrence = new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
    }
}
