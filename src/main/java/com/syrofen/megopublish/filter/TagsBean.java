/*
 * Gson-mapped tag group; tagsstatus and selectedItems lack @Expose, so a Gson instance that
 * requires @Expose skips them. tagsstatus starts as one false.
 */
package com.syrofen.megopublish.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TagsBean {
    @Expose
    @SerializedName("type")
    String type;

    @Expose
    @SerializedName("groupname")
    String groupname;

    @SerializedName("tagsstatus")
    boolean[] tagsstatus=new boolean[1];

    @Expose
    @SerializedName("tagsnames")
    ArrayList<String> tagsnames;

    @SerializedName("selectedItems")
    int selectedItems;
}
