/*
 * Holds one store as Gson reads it from JSON, each field filled from the key named in its
 * SerializedName annotation, with accessor pairs for code that builds or reads a store by hand.
 * Nothing here parses or checks a value: times, coordinates, the eta and the flags stay the text
 * that arrived, and a key absent from the JSON leaves its field null. The delivery and pickup
 * flags and the timing have getters only, so on an object made with new they stay null.
 */
package com.syrofen.megobase.store.server.Incoming;

import com.google.gson.annotations.SerializedName;

/**
 * One store of the store list reply, also rebuilt from the local StoreList table. Coordinates are
 * kept as strings; the delivery and pickup flags arrive as "true" or "false".
 */
public class StoreData {
    /**
     * Gson matches the JSON key in the annotation, not the field name, so renaming a field keeps
     * the mapping while changing the annotation breaks it.
     */
    @SerializedName("store_id")
    private String store_id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    @SerializedName("contactnumber")
    private String contactnumber;
    @SerializedName("website")
    private String website;
    /**
     * Callers that need a number must parse latitude and longitude themselves; an empty or
     * malformed value only fails there, not while the JSON is read.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * Opening and closing times stay in the server's text form; no format is assumed or checked
     * here.
     */
    @SerializedName("starttime")
    private String starttime;
    @SerializedName("endtime")
    private String endtime;
    @SerializedName("listing_type")
    private String listing_type;
    @SerializedName("storetype")
    private String storetype;
    @SerializedName("eta")
    private String eta;
    /**
     * With no setter, these two flags can only come from deserialization; compare the text, for
     * example "true".equals(getIs_delivery_available()), which also copes with null.
     */
    @SerializedName("is_delivery_available")
    private String is_delivery_available;
    @SerializedName("is_pickup_available")
    private String is_pickup_available;
    /**
     * The key is spelled "timigs", as the server sends it.
     */
    @SerializedName("timigs")
    private Timing timigs;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getContactnumber() {
        return contactnumber;
    }

    public void setContactnumber(String contactnumber) {
        this.contactnumber = contactnumber;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getListing_type() {
        return listing_type;
    }

    public void setListing_type(String listing_type) {
        this.listing_type = listing_type;
    }

    public String getStoretype() {
        return storetype;
    }

    public void setStoretype(String storetype) {
        this.storetype = storetype;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getIs_delivery_available() {
        return is_delivery_available;
    }

    public String getIs_pickup_available() {
        return is_pickup_available;
    }

    /**
     * Null when the reply has no "timigs" object; a correctly spelled "timings" key would not fill
     * it.
     */
    public Timing getTimigs() {
        return timigs;
    }
}
