/*
 * Gson model of one gallery link: id, name and album link, all strings; it is neither Serializable
 * nor Parcelable.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryLink  {
    @SerializedName("gallery_id")
    @Expose
    public String gallery_id;
    @SerializedName("gallery_name")
    @Expose
    public
    String gallery_name;
    @SerializedName("album_link")
    @Expose
    public
    String album_link;
}
