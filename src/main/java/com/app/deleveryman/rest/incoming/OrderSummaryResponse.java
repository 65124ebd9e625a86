/*
 * Top-level Gson wrapper; the "ordersummary" key becomes a list of OrderSummaryData, or null when
 * absent.
 */
package com.app.deleveryman.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderSummaryResponse {
    @Expose
    @SerializedName("ordersummary")
    public ArrayList<OrderSummaryData> ordersummary;
}
