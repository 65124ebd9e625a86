/*
 * Request body for the BookingHistory action, carrying the saved mewardid and tokenkey that the
 * constructor reads.
 */
package com.selrivik.megobooking.rest.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetBookingHistoryRequest {

    /**
     * These fields have no Gson annotations, so under default naming they are written with their
     * own Java names as keys.
     */
    public String mewardid;
    public String tokenkey;
    public String action = "BookingHistory";
    public String BookingId;

    public GetBookingHistoryRequest(Context context,String bookingId) {
        AuthorisedPreference  preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey= preference.getTokenKey();
    }
}
