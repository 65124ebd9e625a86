/*
 * Holds a coupon's description block from JSON. isApplicableWithOffer arrives as a JSON boolean,
 * while isApplicableWithLoyality arrives as a string.
 */
package com.syrofen.megopublish.couponnew.ResponseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Descriptionn {

    @SerializedName("couponLimit")
    @Expose
    public String couponLimit;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("isApplicableWithOffer")
    @Expose
    public boolean isApplicableWithOffer;

    @SerializedName("isApplicableWithLoyality")
    @Expose
    public String isApplicableWithLoyality;

}
