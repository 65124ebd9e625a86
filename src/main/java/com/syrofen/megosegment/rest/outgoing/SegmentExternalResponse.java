/*
 * Gson model whose field_id key holds a list of ExternalData, whereas SegmentHookResponse reads
 * field_id as a string.
 */
package com.syrofen.megosegment.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.segment.bean.ExternalData;

import java.util.ArrayList;

public class SegmentExternalResponse {

    @SerializedName("field_id")
    @Expose
    public ArrayList<ExternalData> field_id;
}
