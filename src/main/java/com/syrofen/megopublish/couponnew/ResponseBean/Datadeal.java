/*
 * Holds one deal category: its name from category_name and its coupon entries from data.
 * DealsAdapter draws one row for each instance.
 */
package com.syrofen.megopublish.couponnew.ResponseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Datadeal {

    @SerializedName("category_name")
    @Expose
    public String CouponCat;
    @SerializedName("data")
    @Expose
    public ArrayList<CouponCatData> data;
}
