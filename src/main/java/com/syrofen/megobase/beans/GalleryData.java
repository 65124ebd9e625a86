/*
 * Serializable Gson model holding one gallery account string from the "account" key.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GalleryData implements Serializable {

    @SerializedName("account")
    @Expose
    public String account;

}
