/*
 * Request body for the GetBookingConfiguration action, filled with credentials from
 * AuthorisedPreference and the store id kept in BookingPreference.
 */
package com.selrivik.megobooking.rest.incoming;

import android.content.Context;

import com.selrivik.megobooking.Utillity.BookingPreference;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetConfigRequest {

    /**
     * The constructor, the only one the class has, always overwrites these initial strings.
     */
    public String mewardid = "YOUR_MEWARD_ID";
    public String tokenkey = "YOUR_TOKEN_KEY";
    public String action = "GetBookingConfiguration";
    public String store_id;

    public GetConfigRequest(Context context) {
        AuthorisedPreference  preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey= preference.getTokenKey();
        // "NA" is the default passed for a missing storeid entry.
        store_id =new BookingPreference(context).getString("storeid","NA");
        System.out.println("GetBookingHistoryRequest.GetBookingHistoryRequest store id "+store_id);

    }
}
