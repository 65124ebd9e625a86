/*
 * Gson model of an image list response: a type string and the "images" array parsed into
 * FacebookImage_Data items, null when the key is absent.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FacebookGallery_Image {
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("images")
    @Expose
    public ArrayList<FacebookImage_Data> facebookImage_data;
}
