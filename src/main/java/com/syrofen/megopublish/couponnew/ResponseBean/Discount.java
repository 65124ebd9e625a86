/*
 * Gson model for a discount, holding a description, a percentage value and a percentage-off, all
 * kept as strings under matching JSON keys.
 */
package com.syrofen.megopublish.couponnew.ResponseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount {

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("percentageValue")
    @Expose
    public String percentageValue;

    @SerializedName("percentageOff")
    @Expose
    public String percentageOff;

}
