/*
 * Serializable Gson mapping of one product line inside OrderSummaryData.allProducts. The quantity
 * JSON key is spelled "qunatity", and the field uses the same spelling.
 */
package com.app.deleveryman.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TitleData implements Serializable{
    @Expose
    @SerializedName("qunatity")
    public String qunatity;

    @Expose
    @SerializedName("title")
    public String title;

    @SerializedName("attribute_type")
    public String attribute_type = "NA";

    @SerializedName("product_name_without_variation")
    public String product_name_without_variation = "NA";
}
