/*
 * Request for the server date and time: zone is fixed to "auth", the credentials come from
 * AuthorisedPreference, and timezone is the device's default zone id at construction, such as
 * "Asia/Kolkata".
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import java.util.TimeZone;

public class GetServerDateTime {


    public String zone = "auth";
    public String timezone;
    public String tokenkey ;
    public String mewardid ;

    public GetServerDateTime(Context context) {
        super();
        AuthorisedPreference preference = new AuthorisedPreference(context);
        tokenkey = preference.getTokenKey();
        mewardid = preference.getMewardId();
        timezone =  TimeZone.getDefault().getID();
    }
}
