/*
 * Gson model of one product's availability record. Every value, including the availability flag,
 * stock quantity and start and end times, is kept as a raw string that the caller must parse.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductAvailabilty {

    /**
     * This is a String rather than a boolean, so callers compare text instead of testing a flag.
     */
    @Expose
    @SerializedName("is_available")
    public String is_available;
    @Expose
    @SerializedName("product_name_without_variation")
    public String product_name_without_variation;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("end_time")
    public String end_time;
    @Expose
    @SerializedName("start_time")
    public String start_time;
    @Expose
    @SerializedName("stock_quantity")
    public String stock_quantity;
    @Expose
    @SerializedName("product_name")
    public String product_name;
    @Expose
    @SerializedName("attribute_type")
    public String attribute_type;
    @Expose
    @SerializedName("cubeId")
    public String cubeId;
}
