/*
 * Serializable Gson model of one event entry, with name, icon, description and venue as strings.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ElementEvent implements Serializable {

    @SerializedName("eventname")
    @Expose
    public String eventname;
    @SerializedName("icon")
    @Expose
    public String icon;
    /**
     * Date stays the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("venue")
    @Expose
    public String venue;

}
