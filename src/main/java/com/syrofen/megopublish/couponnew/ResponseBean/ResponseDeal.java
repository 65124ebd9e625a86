/*
 * Top-level object Gson parses from the coupon-list response. Its data key holds the deal
 * categories.
 */
package com.syrofen.megopublish.couponnew.ResponseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseDeal {

    @SerializedName("data")
    @Expose
    public ArrayList<Datadeal> data;
}
