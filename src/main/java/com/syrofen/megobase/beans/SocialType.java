/*
 * Serializable bean of one social link, filled by Gson from the keys "Type" and "Url", whose
 * capitals the field names keep.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One social page: its kind (for example "facebook") and its address.
 */
public class SocialType implements Serializable {

    @SerializedName("Type")
    @Expose
    public String Type;

    @SerializedName("Url")
    @Expose
    public String Url;
}
