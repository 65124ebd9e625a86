/*
 * Gson model for one plan in the subscriptions response. Every field arrives as a string,
 * including the numeric-looking duration and price. SuscAdapter reads cubeid, duration and price.
 */
package com.syrofen.megopublish.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class subscriptions {

    @SerializedName("cubeid")
    @Expose
    String cubeid;

    @SerializedName("duration")
    @Expose
    String duration;

    @SerializedName("currency_type")
    @Expose
    String currency_type;

    @SerializedName("price")
    @Expose
    String price;

    @SerializedName("isupgradable")
    @Expose
    String isupgradable;

    @SerializedName("isdownloadable")
    @Expose
    String isdownloadable;
}
