/*
 * Slot availability reply whose availableslots object is read into a single AvailableSlots bean.
 */
package com.selrivik.megobooking.rest.outgoing;

import com.selrivik.megobooking.beans.AvailableSlots;
import com.google.gson.annotations.SerializedName;

public class GetSlotAvailablityResponse {

    @SerializedName("availableslots")
    public AvailableSlots availableSlots;

}
