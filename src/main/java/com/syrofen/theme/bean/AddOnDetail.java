/*
 * Gson-mapped pair of item and dropdown identifiers, both kept as strings.
 */
package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddOnDetail {

    @SerializedName("itemid")
    @Expose
    public String itemid;
    @SerializedName("dropdownid")
    @Expose
    public String dropdownid;
}
