/*
 * Gson model of a response carrying a contact number and a list of address entries.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppDetails {
    @SerializedName("contact_number")
    @Expose
    public String contact_number;

    /**
     * No initializer, so this stays null when the JSON omits addresses.
     */
    @SerializedName("addresses")
    @Expose
    public ArrayList<SingleAddressContent> addresses;
}
