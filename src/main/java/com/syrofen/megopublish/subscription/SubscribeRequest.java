/*
 * Gson-annotated request body asking for the subscriptions of one product. The action is fixed.
 * The two credential fields are read from MainApplication once, when the object is constructed.
 */
package com.syrofen.megopublish.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class SubscribeRequest {

    @SerializedName("product_id")
    @Expose
    String product_id;

    @SerializedName("action")
    @Expose
    String action = "GetSubscription";


    @SerializedName("mewardid")
    @Expose
    String mewardid = MainApplication.getMewardId();


    @SerializedName("tokenkey")
    @Expose
    String tokenkey = MainApplication.getTokenKey();

    /**
     * Package-private; callers set product_id after construction, as Subscription does.
     */
    SubscribeRequest() {
    }
}
