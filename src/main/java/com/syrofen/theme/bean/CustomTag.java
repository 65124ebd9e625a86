/*
 * Gson-mapped, Serializable tag group: a type string plus its list of CustomTag_ entries, which is
 * null when the list is absent.
 */
package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomTag implements Serializable
{

    @SerializedName("type")
    @Expose
    public String type = "";

    @SerializedName("tags")
    @Expose
    public ArrayList<CustomTag_> tags;

}
