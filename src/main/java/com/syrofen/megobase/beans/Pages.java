/*
 * Serializable Gson model grouping page-builder, web page, URL and event sections; any section
 * absent from the JSON stays null.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pages implements Serializable {

    @SerializedName("pagebuilder")
    @Expose
    public Pagebuilder pagebuilder;

    @SerializedName("webpage")
    @Expose
    public Webpage webpage;

    @SerializedName("url")
    @Expose
    public Url url;

    @SerializedName("event")
    @Expose
    public Event event;

}
