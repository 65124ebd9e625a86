/*
 * Builds the updatecart request. The constructor copies both credential pairs and encrypts
 * user_type "seller" and the R.string.sellerid value with Encrypter using the argument 11. The
 * caller adds one UpdateCartItems per changed line to cartDetails and may set mode.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import java.util.ArrayList;

public class UpdateCartRequest {
    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;
    @SerializedName("action")
    @Expose
    public String action = "updatecart";
    @SerializedName("TM_mewardid")
    @Expose
    public String TM_mewardid;
    @SerializedName("TM_tokenkey")
    @Expose
    public String TM_tokenkey;
    @SerializedName("seller_uid")
    @Expose
    public String seller_uid;
    @SerializedName("user_type")
    @Expose
    public String user_type;
    @SerializedName("cartDetails")
    @Expose
    public ArrayList<UpdateCartItems> cartDetails = new ArrayList<UpdateCartItems>();
    @SerializedName("mode")
    @Expose
    public String mode;

    public UpdateCartRequest(Context con) {
        AuthorisedPreference pref = new AuthorisedPreference(con);
        CartPrefrence tmt = new CartPrefrence(con);

        mewardid = pref.getMewardId();
        tokenkey = pref.getTokenKey();

        TM_mewardid = tmt.getMeward();
        TM_tokenkey = tmt.getTOKEN();
        // Only the output of Encrypter.encryptString is stored, so the plain "seller" value is
        // never serialized.
        user_type = Encrypter.encryptString(con, "seller",
                11);
        seller_uid = Encrypter.encryptString(con, con.getResources()
                .getString(R.string.sellerid), 11);

    }
}
