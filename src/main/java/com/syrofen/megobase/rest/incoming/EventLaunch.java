/*
 * Countdown data: a long time value plus separate day, hour, minute and second counts, each read
 * from the key of the same name.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventLaunch {

    @Expose
    @SerializedName("time")
    public long time;

    @Expose
    @SerializedName("days")
    public int days;

    @Expose
    @SerializedName("hours")
    public int hours;

    @Expose
    @SerializedName("minutes")
    public int minutes;

    @Expose
    @SerializedName("seconds")
    public int seconds;
}
