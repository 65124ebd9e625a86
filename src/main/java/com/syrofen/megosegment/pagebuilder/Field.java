package com.syrofen.megosegment.pagebuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One input of a page-builder form: its label, type, validation ("alphabetic", "email", "numeric",
 * "alpha numeric") and whether it is mandatory ("true").
 */
public class Field implements Serializable {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("validation")
    @Expose
    public String validation;
    @SerializedName("mandatory")
    @Expose
    public String mandatory;

}
