/*
 * Gson model for a response that holds one Custom block with a description, media strings and a
 * message.
 */
package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Example {

    @SerializedName("custom")
    @Expose
    public Custom custom;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("media")
    @Expose
    public List<String> media = new ArrayList<String>();
    @SerializedName("msg")
    @Expose
    public String msg;

}
