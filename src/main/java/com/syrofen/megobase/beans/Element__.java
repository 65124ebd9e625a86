/*
 * Package-private twin of ElementMyurl with the same four JSON keys, but not Serializable, so it
 * cannot travel inside Java-serialized objects.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Element__ {

    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("linktype")
    @Expose
    public String linktype;
    @SerializedName("weburl")
    @Expose
    public String weburl;

}
