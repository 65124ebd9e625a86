/*
 * Keeps only the store type of a lookup entry; Gson ignores every other key of the reply.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One store of a store lookup reply; storetype "0" marks a store that is shown.
 */
public class Stores {

    @SerializedName("storetype")
    @Expose
    public String storetype;
}
