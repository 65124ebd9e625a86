/*
 * Gson model that holds the list of Segment entries found under the JSON key arrayList.
 */
package com.syrofen.megosegment.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.rest.outgoing.Segment;

import java.util.ArrayList;

public class ParentSegment {

    @SerializedName("arrayList")
    @Expose
    public ArrayList<Segment> arrayList;
}
