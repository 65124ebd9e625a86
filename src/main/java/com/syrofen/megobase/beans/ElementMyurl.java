/*
 * Serializable Gson model of one link entry: display text, image, link type and web address, all
 * strings.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ElementMyurl implements Serializable {

    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("image")
    @Expose
    public String image;
    /**
     * Link type is a raw string; its meaning is left to whoever reads it.
     */
    @SerializedName("linktype")
    @Expose
    public String linktype;
    @SerializedName("weburl")
    @Expose
    public String weburl;

}
