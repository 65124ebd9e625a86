/*
 * Holds the reward details nested in a coupon entry. The JSON key credits fills creditsValue,
 * status is a boolean, and the other fields are strings.
 */
package com.syrofen.megopublish.couponnew.ResponseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rewards {

    @SerializedName("eventId")
    @Expose
    public String eventId;

    @SerializedName("credits")
    @Expose
    public String creditsValue;
    @SerializedName("credit_type")
    @Expose
    public String credit_type;
    @SerializedName("status")
    @Expose
    public boolean status;
    @SerializedName("description")
    @Expose
    public String description;
}
