/*
 * Holds the reply to a booking confirmation. success is kept as a string, and the conformationtype
 * key fills conformation_type.
 */
package com.selrivik.megobooking.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingConfirmationResponse {
    @Expose
    @SerializedName("success")
    public String success;

    @Expose
    @SerializedName("conformationtype")
    public String conformation_type;

    @Expose
    @SerializedName("bookingId")
    public String bookingId;
}
