/*
 * One form input: its title, mandatory flag and validation rule as strings, whether several
 * choices are allowed, and the offered values from the value key.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FormFields {
    @Expose
    @SerializedName("title")

    public String title;

    @Expose
    @SerializedName("mandatory")

    public String mandatory;

    @Expose
    @SerializedName("validation")

    public String validation;

    @Expose
    @SerializedName("multi_allow")

    public String multiAllow;

    @Expose
    @SerializedName("value")

    public ArrayList<String> values;
}
