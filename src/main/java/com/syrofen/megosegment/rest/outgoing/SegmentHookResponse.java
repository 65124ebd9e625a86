/*
 * Gson model for one hook item. It inherits viewtype from SegmentResponse and adds the field's id,
 * icon, name, view code, deeplink and type, plus a nested SegmentData object under data.
 */
package com.syrofen.megosegment.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.segment.bean.SegmentData;

public class SegmentHookResponse extends SegmentResponse {

    @SerializedName("field_id")
    @Expose
    public String field_id;

    @SerializedName("field_icon")
    @Expose
    public String field_icon;

    @SerializedName("field_name")
    @Expose
    public String field_name;

    /**
     * Because this is an int, a missing key leaves it at 0.
     */
    @SerializedName("field_view")
    @Expose
    public int field_view;
    @SerializedName("deeplink")
    @Expose
    public String deeplink;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("data")
    @Expose
    public SegmentData data;
}
