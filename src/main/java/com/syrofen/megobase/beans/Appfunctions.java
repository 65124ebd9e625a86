/*
 * Top-level Gson model of an app's configuration: it nests contact, gallery, social activity,
 * default page, navigation and page sections, plus store and currency settings. Being
 * Serializable, the whole tree can be passed around as one object, so every nested object it holds
 * must also be Serializable for Java serialization to succeed.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Appfunctions implements Serializable{
    @SerializedName("contact")
    @Expose
    public Contact contact;
    @SerializedName("gallery")
    @Expose
    public Gallery gallery;
    @SerializedName("socialactivity")
    @Expose
    public Socialactivity socialactivity;
    @SerializedName("defaultpage")
    @Expose
    public DefaultPage defaultPage;
    /**
     * Starts as an empty list so callers can iterate even when the key is missing.
     */
    @Expose
    @SerializedName("navigation")
    public List<Navigation> navigation = new ArrayList<Navigation>();

    /**
     * Filled from the singular JSON key "page".
     */
    @Expose
    @SerializedName("page")
    public Pages pages;

    @SerializedName("storeid")
    @Expose
    public String storeid;

    @SerializedName("storetype")
    @Expose
    public String storetype;

    @SerializedName("imageLink")
    @Expose
    public String imageLink;

    @SerializedName("currency")
    @Expose
    public String currency;

    /**
     * Primitive int, so a missing key leaves 0.
     */
    @SerializedName("ask_location")
    @Expose
    public int ask_location;

    @SerializedName("currency_symbol")
    @Expose
    public String currency_symbol;

    @SerializedName("currency_format")
    @Expose
    public String currency_format;

    @SerializedName("show_unavailable_item")
    @Expose
    public String show_unavailable_item;

    /**
     * Kept as a string; callers must parse it before using it as a count.
     */
    @SerializedName("decimal_places")
    @Expose
    public String decimal_places;

    @SerializedName("price_show")
    @Expose
    public String price_show;

    /**
     * Primitive int like ask_location, so it reads as 0 when absent.
     */
    @SerializedName("ask_location_type")
    @Expose
    public int ask_location_type;

}
