/*
 * Keeps one shared BookingManager, created on the first getBooking call with that call's context;
 * later calls return the same instance whatever context they pass.
 */
package com.syrofen.megopublish.dependency;

import android.content.Context;

import com.selrivik.megobooking.BookingManager;

public class MegoPublishBooking {

    public static BookingManager bookingController;

    public static BookingManager getBooking(Context context) {


        if (bookingController == null)
            bookingController = new BookingManager(context);
        return bookingController;
    }

    private MegoPublishBooking() {

    }

}
