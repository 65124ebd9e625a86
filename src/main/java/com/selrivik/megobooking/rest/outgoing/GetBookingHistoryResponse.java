/*
 * Holds a booking history reply; the JSON array under bookedList becomes a list of BookingList
 * beans.
 */
package com.selrivik.megobooking.rest.outgoing;

import com.selrivik.megobooking.beans.BookingList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetBookingHistoryResponse {

    @SerializedName("bookedList")
    public ArrayList<BookingList> bookingLists;
}
