/*
 * Gson model of an image list response: a type and the "images" array as Image_Data, null when
 * absent.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Gallery_Image {
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("images")
    @Expose
    public ArrayList<Image_Data> imageDatas;
}
