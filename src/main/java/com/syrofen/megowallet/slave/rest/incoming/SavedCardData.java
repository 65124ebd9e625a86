/*
 * Gson model of one saved card: customer ID, card brand, last four digits, card name and card
 * type, all strings; the JSON keys keep their own spellings, such as custmer_id and
 * cart_brand_type.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedCardData {
    @Expose
    @SerializedName("custmer_id")
    public String custmer_id;
    @Expose
    @SerializedName("cart_brand_type")
    public String cartBrandType;
    @Expose
    @SerializedName("last4")
    public String last4;
    @Expose
    @SerializedName("cartName")
    public String cartName;
    @Expose
    @SerializedName("cart_type")
    public String cart_type;
}
