/*
 * Booking configuration reply; with no annotations each JSON key matches a field name, and id
 * stays 0 when it is absent.
 */
package com.selrivik.megobooking.rest.outgoing;

import com.selrivik.megobooking.beans.BookingCubes;

import java.util.ArrayList;

public class GetConfigResponse {

    public String bookingType;

    public int id;

    public ArrayList<BookingCubes> bookingCubes;

}
