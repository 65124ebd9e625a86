/*
 * Serializable Gson model of an events page: box and helper ids, title, header title, icon, page
 * type, image, a google_connect string and its list of ElementEvent entries.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Event implements Serializable {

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

    /**
     * Comes from its own key; neither title nor headertitle falls back to the other.
     */
    @SerializedName("headertitle")
    @Expose
    public String headertitle;

    /**
     * Starts empty so a page without an elements key still yields an iterable list, kept in JSON
     * order.
     */
    @SerializedName("elements")
    @Expose
    public List<ElementEvent> elements = new ArrayList<ElementEvent>();

    @SerializedName("icon")
    @Expose
    public String icon;

    @SerializedName("pagetype")
    @Expose
    public String pagetype;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("google_connect")
    @Expose
    public String google_connect;

}
