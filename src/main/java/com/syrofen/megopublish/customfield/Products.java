/*
 * Holds an item id and its parent group id, which Gson maps from the JSON keys itemid and
 * parentgroupid.
 */
package com.syrofen.megopublish.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Products {

    @SerializedName("itemid")
    @Expose
    public String itemid;
    @SerializedName("parentgroupid")
    @Expose
    public String parentgroupid;

}
