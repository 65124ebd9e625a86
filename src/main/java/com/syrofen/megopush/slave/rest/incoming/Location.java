/*
 * Gson-mapped location entry whose latitude and longitude are kept as strings and never parsed
 * into numbers.
 */
package com.syrofen.megopush.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {

    /**
     * The JSON key for id is notificationid.
     */
    @Expose
    @SerializedName("notificationid")
    public String id;
    @Expose
    @SerializedName("latitude")
    public String latitude;
    @Expose
    @SerializedName("longitude")
    public String longitude;

}
