/*
 * Serializable Gson model of one page-builder page, as held in Pagebuilder's data list: box and
 * helper ids, title, header image and its list of Element blocks.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Datum implements Serializable {

    @SerializedName("boxid")
    @Expose
    public String boxid;

    @SerializedName("isuserconnect")
    @Expose
    public String isuserconnect;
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
     * Starts empty so a page without an elements key still yields an iterable list; entries keep
     * their JSON order.
     */
    @SerializedName("elements")
    @Expose
    public List<Element> elements = new ArrayList<Element>();

}
