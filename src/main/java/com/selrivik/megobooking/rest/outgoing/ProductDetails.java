/*
 * Reply fragment that reads only a price, kept as a string.
 */
package com.selrivik.megobooking.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetails {

    @Expose
    @SerializedName("price")
    public String price;

}
