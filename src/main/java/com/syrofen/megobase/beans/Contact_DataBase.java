/*
 * Flat copy of the Contact string fields, without the social contact block or the address list and
 * not Serializable; every field uses the same JSON key as in Contact, so the same JSON can fill
 * either class.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact_DataBase {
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
    /**
     * Holds the value of the "contact" key as a plain string.
     */
    @SerializedName("contact")
    @Expose
    public String contact;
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
}
