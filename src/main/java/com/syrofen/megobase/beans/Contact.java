/*
 * Serializable Gson model of a contact page: box and helper ids, page type, website, phone, map
 * and direction values, title, icon, name, email, a nested social contact block and a list of
 * Address records. Everything except the two nested parts is kept as a string.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Contact implements Serializable{
    @SerializedName("boxid")
    @Expose
    public String boxid;

    @SerializedName("isuserconnect")
    @Expose
    public String isuserconnect;
    @SerializedName("helper_boxid_type")
    @Expose
    public String helper_boxid_type;
    @SerializedName("pagetype")
    @Expose
    public String pagetype;
    @SerializedName("helper_boxid")
    @Expose
    public String helper_boxid;

    @SerializedName("website")
    @Expose
    public String website;

    @SerializedName("contact")
    @Expose
    public String contact;

    /**
     * No initializer, so null when the key is absent; Socialcontact must be Serializable for a
     * non-null value to serialize.
     */
    @SerializedName("socialcontact")
    @Expose
    public Socialcontact socialcontact;
    @SerializedName("maps")
    @Expose
    public String maps;
    @SerializedName("get_direction")
    @Expose
    public String get_direction;

    @SerializedName("eta")
    @Expose
    public String eta;

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("email")
    @Expose
    public String email;
    /**
     * Starts empty so iteration needs no null check when the key is missing.
     */
    @SerializedName("address")
    @Expose
    public List<Address> address = new ArrayList<Address>();

}
