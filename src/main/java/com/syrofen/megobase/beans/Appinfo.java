/*
 * Gson model of app appearance settings: theme, animation id, background colour, menu placement
 * and product label texts.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Appinfo implements Serializable {
    @SerializedName("theme")
    @Expose
    public String theme;

    @SerializedName("animationid")
    @Expose
    public String animationid;

    @SerializedName("themebgcolor")
    @Expose
    public String themebgcolor;

    @SerializedName("menuplacement")
    @Expose
    public String menuplacement;

    /**
     * Pre-built so its nested labels exist even when the JSON has no product_labels key.
     */
    @SerializedName("product_labels")
    @Expose
    public ProductLabels product_labels = new ProductLabels();
}
