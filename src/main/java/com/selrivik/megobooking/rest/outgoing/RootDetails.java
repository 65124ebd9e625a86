/*
 * Reply holding a list of BookingMecomeMain entries under data, plus a sellerstatus string.
 */
package com.selrivik.megobooking.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RootDetails {

    @Expose
    @SerializedName("data")
    public ArrayList<BookingMecomeMain> data;

    @Expose
    @SerializedName("sellerstatus")
    public String sellerstatus;
}
