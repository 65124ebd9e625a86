/*
 * One item stat: a maximum value kept as a string, a title and an image, read from maxvalue, title
 * and image.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public  class ItemDetails {

    @Expose
    @SerializedName("maxvalue")

    public String maxValue;

    @Expose
    @SerializedName("title")

    public String title;

    @Expose
    @SerializedName("image")

    public String image;
}
