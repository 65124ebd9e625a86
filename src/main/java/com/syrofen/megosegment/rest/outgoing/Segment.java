/*
 * Gson model pairing a numeric segment_id with its segment_type string, listed inside
 * ParentSegment.
 */
package com.syrofen.megosegment.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Segment {

    @SerializedName("segment_id")
    @Expose
    public int segmentid;

    @SerializedName("segment_type")
    @Expose
    public String segmenttype;
}
