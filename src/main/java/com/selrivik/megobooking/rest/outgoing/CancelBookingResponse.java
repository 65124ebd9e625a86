/*
 * Holds the reply to a cancellation and reads only its capitalised Message key.
 */
package com.selrivik.megobooking.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelBookingResponse  {

    @SerializedName("Message")
    @Expose
    public String Message;

}
