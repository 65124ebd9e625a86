/*
 * Gson model of a page: each field is filled from the JSON key in its @SerializedName, and the
 * SegmentResponse fields are inherited, so a page can sit in segment lists.
 */
package com.syrofen.megosegment.pagebuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.syrofen.megobase.beans.Element;

/**
 * One page-builder page (a "pageelement" segment or a box's pages): header, title and its elements.
 */
public class Datum extends SegmentResponse implements Serializable {

    @SerializedName("helper_boxid_type")
    @Expose
    public String helper_boxid_type;
    @SerializedName("helper_boxid")
    @Expose
    public String helper_boxid;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("headerimage")
    @Expose
    public String headerimage;
    /**
     * Starts empty, so a page whose JSON has no "elements" key gives an empty list instead of
     * null.
     */
    @SerializedName("elements")
    @Expose
    public List<Element> elements = new ArrayList<Element>();

}
