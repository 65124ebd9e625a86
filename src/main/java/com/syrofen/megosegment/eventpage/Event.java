/*
 * Gson model of an event segment. It holds header text and an image, the list of ElementEvent
 * entries, and several string fields for box ids and page type, each bound to its JSON key by
 * @SerializedName.
 */
package com.syrofen.megosegment.eventpage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Event extends SegmentResponse implements Serializable {
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("headertitle")
    @Expose
    public String headertitle;
    /**
     * Starts as an empty list, so code that builds an Event directly can add entries without a
     * null check.
     */
    @SerializedName("elements")
    @Expose
    public List<ElementEvent> elements = new ArrayList<ElementEvent>();
    @SerializedName("google_connect")
    @Expose
    public String google_connect;
    @SerializedName("boxid")
    @Expose
    public String boxid;
    @SerializedName("helper_boxid")
    @Expose
    public String helper_boxid;
    @SerializedName("isuserconnect")
    @Expose
    public String isuserconnect;
    @SerializedName("pagetype")
    @Expose
    public String pagetype;
    @SerializedName("icon")
    @Expose
    public String icon;

    @SerializedName("helper_boxid_type")
    @Expose
    public String helper_boxid_type;

}
