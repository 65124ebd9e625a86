/*
 * Reports an event without waiting for an answer. It builds a ProcessEventBook and posts it
 * through BookingServerController.processEvent under request code 91, with no spinner. Both
 * callbacks are empty, so the reply and any error are dropped.
 */
package com.selrivik.megobooking.Utillity;

import android.content.Context;

import com.selrivik.megobooking.Interface.BookingResponse;
import com.selrivik.megobooking.rest.outgoing.ProcessEventBook;
import com.selrivik.megobooking.rest.server.BookingServerController;

import java.util.ArrayList;

/**
 * Reports a booking event (new booking, cancel) to the event rules service, which may reward it.
 */
public class EventHandler {

    public static void logEvent(Context context, String eventId, String eventTitle) {
        // The caller supplies only the event id and title; the other constructor arguments are
        // fixed values.
        ProcessEventBook event = new ProcessEventBook(context, eventId, "true", eventTitle, new ArrayList<String>(), "NA");
        new BookingServerController(context, new BookingResponse() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean status) {
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
            }
        }, 91, false).processEvent(event);
    }
}
