/*
 * Serializable Gson wrapper for the "data" array of Datum pages, starting empty when the key is
 * missing.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Pagebuilder implements Serializable {

    @SerializedName("data")
    @Expose
    public ArrayList<Datum> data = new ArrayList<Datum>();

}
