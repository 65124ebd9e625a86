/*
 * Popular products with a message and a title; unlike the sibling list classes, its fields are
 * marked Expose and have explicit keys.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Homepopularproduct {

    @Expose
    @SerializedName("data")
    public ArrayList<HomeRecentData> data;

    @Expose
    @SerializedName("msg")
    public String msg;

    @Expose
    @SerializedName("title")

    public String title;
}
