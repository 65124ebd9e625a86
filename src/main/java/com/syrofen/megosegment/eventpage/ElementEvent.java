/*
 * Gson-mapped data for one calendar event, serializable so that CalendarEventActivity can receive
 * it as an Intent extra.
 */
package com.syrofen.megosegment.eventpage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.io.Serializable;

public class ElementEvent extends SegmentResponse implements Serializable {

    @SerializedName("eventname")
    @Expose
    public String eventname;
    @SerializedName("venue")
    @Expose
    public String venue;
    /**
     * The insert tasks read this as a yyyy-MM-dd day and append a midnight time to it.
     */
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("description")
    @Expose
    public String description;


}
