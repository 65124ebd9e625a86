/*
 * Gson model for a custom-field block: a format string, a list of Field entries and a list of
 * add-on details read from JSON.
 */
package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.theme.bean.AddOnDetail;

import java.util.ArrayList;
import java.util.List;

public class Custom {

    @SerializedName("format")
    @Expose
    public String format;
    @SerializedName("fields")
    @Expose
    public List<Field> fields = new ArrayList<Field>();
    @SerializedName("detail")
    @Expose
    public ArrayList<AddOnDetail> detail;

}
