/*
 * Gson model for one titled tab that holds its own list of Field entries.
 */
package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Tab {
    @SerializedName("tab_title")
    @Expose
    public String tabTitle;
    @SerializedName("fields")
    @Expose
    public List<Field> fields = new ArrayList<Field>();
}
