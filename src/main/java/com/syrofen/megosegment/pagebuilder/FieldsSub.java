/*
 * Gson model; each instance becomes one entry of FormSubmitionMeBase's "fields" list, serialized
 * with the keys "title" and "values".
 */
package com.syrofen.megosegment.pagebuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One submitted form field: the field's label and the value typed in.
 */
public class FieldsSub {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("values")
    @Expose
    public String values;

}
