/*
 * Holds one coupon entry as Gson fills it from JSON, with each field tied to its JSON key by
 * @SerializedName.
 */
package com.syrofen.megopublish.couponnew.ResponseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponCatData {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("coupon_on")
    @Expose
    public String coupon_on;
    @SerializedName("coupon_type")
    @Expose
    public String coupon_type;

    @SerializedName("discount_type")
    @Expose
    public String discount_type;
    @SerializedName("couponName")
    @Expose
    public String couponName;
    /**
     * endDate and startDate are read as JSON numbers into longs, and their time unit is not fixed
     * by this class.
     */
    @SerializedName("endDate")
    @Expose
    public long endDate;
    @SerializedName("startDate")
    @Expose
    public long startDate;
    /**
     * description and rewards are nested JSON objects, parsed into Descriptionn and Rewards.
     */
    @SerializedName("description")
    @Expose
    public Descriptionn description;
    @SerializedName("is_coupon_config")
    @Expose
    public boolean is_coupon_config;
    @SerializedName("rewards")
    @Expose
    public Rewards rewards;
    @SerializedName("eventId")
    @Expose
    public String eventId;
    @SerializedName("percentageValue")
    @Expose
    public String percentageValue;
    @SerializedName("percentageOff")
    @Expose
    public String percentageOff;
    /**
     * The Java name differs from the JSON key coupon_code_new, so the key string, not the field
     * name, must match the incoming JSON.
     */
    @SerializedName("coupon_code_new")
    @Expose
    public String couponCode;
}
