package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventbuilder.bean.Products;

import java.util.ArrayList;

public class CoupenSuccessRequest {


    public String mewardid;
    public String tokenkey;
    public String action = "ProcessCouponEvent";
    public String eventid;

    @SerializedName("product")
    public ArrayList<Products> productses;


    public ArrayList<String> ruleids;
    public String billamount;

    /**
     * The login identifiers are read from the stored authorisation at construction time, so a
     * request built before sign-in carries whatever those reads returned then.
     */
    public CoupenSuccessRequest(Context context, ArrayList<Products> productses, String eventid, ArrayList<String> ruleids, String billamount) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
        this.eventid = eventid;
        this.productses = productses;
        this.ruleids = ruleids;
        // A null or empty amount is dropped, leaving billamount null so Gson omits it from
        // the JSON body; "" is dropped while "5" is sent.
        if(billamount != null && billamount.length() > 0)
            this.billamount = billamount;
    }
}
