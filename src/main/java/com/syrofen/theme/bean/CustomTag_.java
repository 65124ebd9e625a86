/*
 * One tag within a CustomTag group, mapped from JSON by Gson: a name, product tag ids, a colour
 * and an image. Each field starts as an empty string, which remains if its key is missing.
 */
package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomTag_ implements Serializable
{

    @SerializedName("tag_name")
    @Expose
    public String tag_name = "";

    @SerializedName("product_tag_ids")
    @Expose
    public String product_tag_ids = "";

    @SerializedName("color")
    @Expose
    public String color = "";

    @SerializedName("tag_image")
    @Expose
    public String tag_image = "";
}
