/*
 * Holds one form field as Gson fills it from the page-builder reply. Every value stays text, so a
 * check of mandatory has to compare the string and not a boolean.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson bean for one field of a page-builder form; mandatory arrives as the string "true" or
 * "false".
 */
public class Field implements Serializable {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("type")
    @Expose
    public String type;
    /**
     * Kept as text, not boolean, and a missing key leaves it null.
     */
    @SerializedName("mandatory")
    @Expose
    public String mandatory;
    @SerializedName("validation")
    @Expose
    public String validation;
}
