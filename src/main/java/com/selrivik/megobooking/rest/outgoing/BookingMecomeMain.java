/*
 * One entry of box data read from JSON, holding a box id, a title and a discounted price, all kept
 * as strings including the price.
 */
package com.selrivik.megobooking.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingMecomeMain {
    @Expose
    @SerializedName("boxid")
    public String boxid;
    
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("discounted_price")
    public String discounted_price;

}
