/*
 * Serializable Gson model of one second-level navigation entry, with its own store ids and a list
 * of NavigationSubChild entries beneath it.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavigationChild implements Serializable {
    /**
     * Read from the key "boxId" with a capital I.
     */
    @SerializedName("boxId")
    @Expose
    public String boxid;

    @SerializedName("icon")
    @Expose
    public String icon;
    /**
     * Primitive, so 0 when missing.
     */
    @SerializedName("child_icon")
    @Expose
    public int child_icon;

    @SerializedName("pagetype")
    @Expose
    public String pagetype;

    @SerializedName("pagetitle")
    @Expose
    public String pagetitle;
    @SerializedName("store_id")
    @Expose
    public ArrayList<String> store_id;
    @SerializedName("child")
    @Expose
    public List<NavigationSubChild> navigationSubChild = new ArrayList<NavigationSubChild>();

}
