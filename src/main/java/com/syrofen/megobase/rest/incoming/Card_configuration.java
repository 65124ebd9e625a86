/*
 * One card in a home page layout, holding text, media, a link, publish and schedule values, and
 * category filters. Every field is marked Expose and has an explicit JSON key. Cards nest:
 * card_configuration holds one child card and cardiconitems holds a list of them.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public  class  Card_configuration {

    @Expose
    @SerializedName("title")

    public String title;

    @Expose
    @SerializedName("sub_title")

    public String sub_title;

    @Expose
    @SerializedName("description")

    public String description;

    @Expose
    @SerializedName("card_configuration")

    public Card_configuration card_configuration;

    /**
     * Starts as an empty list rather than null.
     */
    @Expose
    @SerializedName("cardiconitems")

    public List<Card_configuration> cardiconitems = new ArrayList<Card_configuration>();


    @Expose
    @SerializedName("deeplink")

    public String deeplink;

    @Expose
    @SerializedName("p_type")

    public String p_type;

    /**
     * An int here, while Card_configurationnew keeps type as a string.
     */
    @Expose
    @SerializedName("type")

    public int type;

    @Expose
    @SerializedName("media")

    public String media;

    @Expose
    @SerializedName("publish")

    public String publish;

    @Expose
    @SerializedName("end_date")

    public String end_date;

    @Expose
    @SerializedName("start_date")

    public String start_date;
    /**
     * Start and end are stored both as dates and as timestamps, and all four are strings.
     */
    @Expose
    @SerializedName("start_timestamp")

    public String start_timestamp;

    @Expose
    @SerializedName("end_timestamp")

    public String end_timestamp;

    @Expose
    @SerializedName("filter")

    public ArrayList<HomeFilter> filter;




}
