/*
 * Builds the JSON body for the "getcarts" call. The constructor copies the signed-in account's
 * mewardid and tokenkey from AuthorisedPreference and the TM_ pair from CartPrefrence. It then
 * passes the fixed text "seller" and the sellerid string resource through Encrypter.encryptString
 * before storing them.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class GetCartDetailRequest {

    @Expose
    @SerializedName("action")
    public String action="getcarts";

    /**
     * Stays "NA" unless the caller overwrites this public field after construction.
     */
    @Expose
    @SerializedName("transactionid")
    public String transactionid="NA";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("mode")
    public String mode="digital";

    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;

    @Expose
    @SerializedName("user_type")
    public String user_type;

    @Expose
    @SerializedName("seller_uid")
    public String seller_uid;

    public GetCartDetailRequest(Context context) {
        AuthorisedPreference mewardlogin = new AuthorisedPreference(context);
        this.mewardid = mewardlogin.getMewardId();
        this.tokenkey = mewardlogin.getTokenKey();
        CartPrefrence cartPrefrence = new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
        // Both values go through Encrypter.encryptString with the same third argument, 11;
        // PaymentRequest passes 5 for these two fields.
        user_type = Encrypter.encryptString(context, "seller", 11);
        seller_uid = Encrypter.encryptString(context, context.getResources().getString(R.string.sellerid), 11);
    }
}
