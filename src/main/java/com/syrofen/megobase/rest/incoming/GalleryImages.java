/*
 * Address strings for a full image and its thumbnail; the class is Serializable, so instances can
 * be stored or passed whole.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GalleryImages implements Serializable {
    @Expose
    @SerializedName("image")
     public  String image;

    @Expose
    @SerializedName("thumb")

    public String thumb;
}
