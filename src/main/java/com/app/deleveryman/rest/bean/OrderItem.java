/*
 * Gson mapping of one product line in an order. Quantity and prices arrive as Strings, so they
 * must be parsed before any arithmetic. The class keeps its implicit no-arg constructor, so Gson
 * leaves the initial values below in place when a key is missing from the JSON.
 */
package com.app.deleveryman.rest.bean;

import com.app.deleveryman.rest.incoming.AddOnProducts;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderItem {

    @SerializedName("producttittle")
    public String producttittle;

    @SerializedName("quantity")
    public String quantity;

    @SerializedName("offer_coupon_code")
    public String offer_coupon_code;

    /**
     * Null when the key is absent, because this field has no initial value.
     */
    @SerializedName("addon_products")
    public ArrayList<AddOnProducts> addon_products;

    @SerializedName("productprice")
    public String productprice;

    /**
     * Stays "NA" when the response omits the key.
     */
    @SerializedName("attribute_type")
    public String attribute_type = "NA";

    @SerializedName("product_name_without_variation")
    public String product_name_without_variation = "NA";

    /**
     * The default here is "Na", not "NA", so any exact string check must use this spelling.
     */
    @SerializedName("product_attribute_type")
    public String product_attribute_type = "Na";

    @SerializedName("subtitle")
    public String subtitle = "";

    @SerializedName("actual_price")
    public String actual_price;


}
