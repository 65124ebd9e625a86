/*
 * Sends three booking requests through BookingServerController, each with its own request code,
 * and turns the raw reply into what the caller's ServerResponeNotifier receives. History and
 * cancel replies are parsed with Gson into response classes, while the payment update passes the
 * reply on unchanged. Errors from the controller go straight to onFailureResponse.
 */
package com.selrivik.megobooking;

import android.content.Context;

import com.google.gson.Gson;
import com.selrivik.megobooking.Interface.BookingResponse;
import com.selrivik.megobooking.Interface.ServerResponeNotifier;
import com.selrivik.megobooking.rest.incoming.CancelBooking;
import com.selrivik.megobooking.rest.incoming.GetBookingHistoryRequest;
import com.selrivik.megobooking.rest.incoming.UpdateBookingStatus;
import com.selrivik.megobooking.rest.outgoing.CancelBookingResponse;
import com.selrivik.megobooking.rest.outgoing.GetBookingHistoryResponse;
import com.selrivik.megobooking.rest.server.BookingServerController;

/**
 * The user's bookings: history, cancel, and the payment status of a new booking. Replies are
 * parsed before they reach the notifier.
 */
public class BookingController {

    /**
     * Request codes handed to BookingServerController with each call; the callbacks here don't
     * read them back.
     */
    private static final int HISTORY = 11;
    private static final int CANCEL = 12;
    private static final int UPDATE = 13;

    private Context context;

    public BookingController(Context context) {
        this.context = context;
    }

    /**
     * Succeeds with a GetBookingHistoryResponse; a reply without a booking list fails.
     */
    public void getBookingHistroy(String bookingId, Context context, final ServerResponeNotifier notifier) {
        new BookingServerController(context, new BookingResponse() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean status) {
                // response.toString() is what gets parsed, so the reply has to print as the JSON
                // text; a reply Gson can't parse throws here rather than reaching
                // onFailureResponse.
                GetBookingHistoryResponse history = new Gson().fromJson(response.toString(), GetBookingHistoryResponse.class);
                // The status flag is not read. A null parse result or a missing bookingLists
                // reports "No booking found", while an empty list still succeeds.
                if (history != null && history.bookingLists != null) {
                    notifier.onSuccessResponse(history);
                } else {
                    notifier.onFailureResponse("No booking found");
                }
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
                notifier.onFailureResponse(error);
            }
        }, HISTORY, false).communicate(new GetBookingHistoryRequest(context, bookingId));
    }

    /**
     * Succeeds with the CancelBookingResponse of the service.
     */
    public void cancelBooking(Context context, String bookingId, final ServerResponeNotifier notifier) {
        new BookingServerController(context, new BookingResponse() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean status) {
                // The parsed object is passed on unchecked, so a null parse result also arrives as
                // a success.
                notifier.onSuccessResponse(new Gson().fromJson(response.toString(), CancelBookingResponse.class));
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
                notifier.onFailureResponse(error);
            }
        }, CANCEL, false).communicate(new CancelBooking(bookingId, context));
    }

    /**
     * Tells the service how the booking was paid ("success", "failed" or "free") and its order.
     */
    public void updateBooking(String bookingId, String paymentStatus, Context context, String orderId, String storeId, final ServerResponeNotifier notifier) {
        new BookingServerController(context, new BookingResponse() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean status) {
                // The raw reply is passed through unparsed; the caller reads it.
                notifier.onSuccessResponse(response);
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
                notifier.onFailureResponse(error);
            }
        }, UPDATE, false).communicate(new UpdateBookingStatus(context, bookingId, paymentStatus, orderId, storeId));
    }
}
