/*
 * Gson model for one custom field: name, type, values, keys and a mandatory flag, all kept as
 * strings or string lists. Through tabs, a field can hold Tab objects that contain further Field
 * lists, so fields nest to any depth.
 */
package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Field {

    @SerializedName("field_name")
    @Expose
    public String fieldName;
    @SerializedName("field_value")
    @Expose
    public List<String> fieldValue = new ArrayList<String>();
    @SerializedName("fields_keys")
    @Expose
    public List<String> fields_keys = new ArrayList<String>();
    @SerializedName("field_type")
    @Expose
    public String fieldType;
    /**
     * Kept as a string, so callers must compare its text rather than test it as a boolean.
     */
    @SerializedName("mandatory")
    @Expose
    public String mandatory;
    @SerializedName("dropdown_id")
    @Expose
    public String dropdown_id;
    @SerializedName("field_type_name")
    @Expose
    public String fieldTypeName;
    @SerializedName("tabs")
    @Expose
    public List<Tab> tabs = new ArrayList<Tab>();
    /**
     * A string count, separate from the size of tabs; the code here never compares the two.
     */
    @SerializedName("number_of_tabs")
    @Expose
    public String numberOfTabs;
    @SerializedName("format")
    @Expose
    public String format;


}
