/*
 * Carries a longitude and latitude pair as strings, and tokenkey starts as an empty string until a
 * caller sets it.
 */
package com.syrofen.megopush.slave.rest.incoming;

public class UpdateLocationRequest {
    public String tokenkey = "";

    public String longitude;
    public String latitude;

    /**
     * Longitude comes before latitude in the argument order.
     */
    public UpdateLocationRequest(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

}
