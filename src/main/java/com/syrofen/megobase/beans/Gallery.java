/*
 * Serializable Gson model of a gallery page: box and helper ids, page type, title and a list of
 * GalleryData accounts.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Gallery implements Serializable {

    @SerializedName("boxid")
    @Expose
    public String boxid;

    @SerializedName("isuserconnect")
    @Expose
    public String isuserconnect;
    @SerializedName("helper_boxid_type")
    @Expose
    public String helper_boxid_type;
    @SerializedName("pagetype")
    @Expose
    public String pagetype;
    @SerializedName("helper_boxid")
    @Expose
    public String helper_boxid;
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * Starts empty so a page without gallery_data still gives an iterable list.
     */
    @SerializedName("gallery_data")
    @Expose
    public List<GalleryData> gallery_data = new ArrayList<GalleryData>();

}
