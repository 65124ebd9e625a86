/*
 * Builds the "purchase" request that places an order. The constructor fills only the credentials,
 * seller identity, shipping location, pickup mode, purchase time and cooking instructions, reading
 * them from AuthorisedPreference and CartPrefrence. Every other field is public and either starts
 * at "NA", false, "cart" or an empty list, or stays null until the caller sets it before
 * serialization. Several values pass through Encrypter.encryptString, with 5 as the third argument
 * for some fields and 11 for others.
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

public class PaymentRequest {

    @Expose
    @SerializedName("action")
    public String action = "purchase";

    @Expose
    @SerializedName("currency")
    public String currency;

    @Expose
    @SerializedName("customername")
    public String customername;

    @Expose
    @SerializedName("customer_id")
    public String customer_id = "NA";


    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("paymenttype")
    public String paymenttype;

    @Expose
    @SerializedName("gatewaytype")
    public String gatewaytype = "NA";

    @Expose
    @SerializedName("gatewayTransactionId")
    public String gatewayTransactionId = "NA";

    @Expose
    @SerializedName("cartType")
    public String cartType = "NA";

    /**
     * A raw ArrayList that starts empty, so if the caller adds nothing Gson writes "products": [];
     * its element type is whatever the caller adds.
     */
    @Expose
    @SerializedName("products")
    public ArrayList products = new ArrayList();

    @Expose
    @SerializedName("storeid")
    public String storeid = "NA";

    /**
     * The Java field is Payu_trans_ID but the JSON key is "transactionid"; the annotation, not the
     * field name, decides the key on the wire.
     */
    @Expose
    @SerializedName("transactionid")
    public String Payu_trans_ID = "NA";

    @Expose
    @SerializedName("bank_ref_no")
    public String bank_ref_no = "NA";

    @Expose
    @SerializedName("purchaseType")
    public String purchaseType = "NA";

    @Expose
    @SerializedName("is_trigger_email")
    public boolean is_trigger_email = false;

    @Expose
    @SerializedName("product_from")
    public String product_from = "cart";

    @Expose
    @SerializedName("phone")
    public String phone;

    @Expose
    @SerializedName("saddress")
    public String saddress;

    @Expose
    @SerializedName("scity")
    public String scity;

    @Expose
    @SerializedName("sstate")
    public String sstate;

    @Expose
    @SerializedName("country")
    public String country;

    @Expose
    @SerializedName("spincode")
    public String spincode;

    @Expose
    @SerializedName("baddress")
    public String baddress;

    @Expose
    @SerializedName("bcity")
    public String bcity;

    @Expose
    @SerializedName("bstate")
    public String bstate;


    @Expose
    @SerializedName("bpincode")
    public String bpincode;

    @Expose
    @SerializedName("order_unique_id")
    public String order_unique_id;

    @Expose
    @SerializedName("payment_method_nonce")
    public String paymentMethoNounce;

    @Expose
    @SerializedName("coupon_code")
    public String coupon_code;

    /**
     * Has no initializer, so it is false, like is_trigger_email, until the caller sets it.
     */
    @Expose
    @SerializedName("is_order_continue")
    public boolean is_order_continue;

    @Expose
    @SerializedName("card_expiry_month")
    public String card_expiry_month;

    @Expose
    @SerializedName("card_expiry_year")
    public String card_expiry_year;

    @Expose
    @SerializedName("card_number")
    public String card_number;

    @Expose
    @SerializedName("card_cvc")
    public String card_cvc;

    @Expose
    @SerializedName("coin")
    public String coin;

    @Expose
    @SerializedName("savecards")
    public String savecards;

    @Expose
    @SerializedName("cart_name")
    public String cart_name;


    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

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

    @SerializedName("shiping_lat")
    public String shippingLat;

    @Expose
    @SerializedName("shiping_lng")
    public String shippingLng;

    @SerializedName("locality")
    public String locality;

    @Expose
    @SerializedName("landmark")
    public String landmark;

    @Expose
    @SerializedName("pickup_by")
    public String pickup_by;

    @Expose
    @SerializedName("purchase_date")
    public String purchaseDate;


    @Expose
    @SerializedName("lat")
    public String lat;

    @Expose
    @SerializedName("lng")
    public String lng;

    @Expose
    @SerializedName("cooking_instructions")
    public String cooking_instructions;


    public PaymentRequest(Context context) {
        AuthorisedPreference mewardlogin = new AuthorisedPreference(context);
        this.mewardid = mewardlogin.getMewardId();
        this.tokenkey = mewardlogin.getTokenKey();

        CartPrefrence cartPrefrence = new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
        // Takes the same two inputs as GetCartDetailRequest, but with third argument 5 rather than
        // the 11 used there.
        user_type = Encrypter.encryptString(context, "seller", 5);
        seller_uid = Encrypter.encryptString(context, context.getResources().getString(R.string.sellerid), 5);

        // The same shipping latitude and longitude are sent twice: here with argument 5 under
        // shiping_lat/shiping_lng, and below with argument 11 under lat/lng.
        shippingLat = Encrypter.encryptString(context, cartPrefrence.getShippingLat(), 5);
        shippingLng = Encrypter.encryptString(context, cartPrefrence.getShippingLng(), 5);
        locality = cartPrefrence.getShippingLocality();
        landmark = cartPrefrence.getShippingLandmark();
        // Pickup mode off gives "delivery" and pickup mode on gives "customer", so pickup_by is
        // never left null.
        if (!cartPrefrence.isPickUpMode())
            pickup_by = "delivery";
        else
            pickup_by = "customer";

        // The purchase time is the device clock in milliseconds since the Unix epoch, turned into
        // a decimal string and then passed through Encrypter.encryptString like the fields above.
        purchaseDate = Encrypter.encryptString(context, String.valueOf(System.currentTimeMillis()), 5);

        lat = Encrypter.encryptString(context, cartPrefrence.getShippingLat(), 11);
        lng = Encrypter.encryptString(context, cartPrefrence.getShippingLng(), 11);
        // Read through the shared CartPrefrence instance rather than the local cartPrefrence.
        cooking_instructions=CartPrefrence.getInstance(context).getCookingInstruction();
    }
}
