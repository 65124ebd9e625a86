/*
 * Gallery reply holding a type string and the image entries read from the images key.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GalleryResponse {

    @Expose
    @SerializedName("type")

    public String type;

    @Expose
    @SerializedName("images")
    public ArrayList<GalleryImages> galleryImages;
}
