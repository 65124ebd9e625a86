/*
 * Refund terms: a refund type string plus the list of Percentage entries read from the JSON key
 * percentage.
 */
package com.selrivik.megobooking.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Refund {
    @SerializedName("refundType")
    @Expose
    public String refundType;
    @SerializedName("percentage")
    @Expose
    public ArrayList<Percentage> percentages;
}
