/*
 * Serializable Gson model of a third-level navigation entry: box id, icon, page type and title,
 * with no further children.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NavigationSubChild implements Serializable {

    /**
     * Filled from the key "boxId", as in the parent levels.
     */
    @SerializedName("boxId")
    @Expose
    public String boxid;

    @SerializedName("icon")
    @Expose
    public String icon;

    @SerializedName("pagetype")
    @Expose
    public String pagetype;

    @SerializedName("pagetitle")
    @Expose
    public String pagetitle;

}
