/*
 * Gson mapping of one tax entry. Every value, including the amounts, arrives as a String, so
 * callers must parse them before computing with them.
 */
package com.app.deleveryman.rest.bean;

import com.google.gson.annotations.SerializedName;

public class Taxes {
    @SerializedName("taxaplicable")
    public String taxaplicable;

    @SerializedName("taxvalue")
    public String taxvalue;

    @SerializedName("taxname")
    public String taxname;

    /**
     * JSON key "totletax" is mapped with the same spelling.
     */
    @SerializedName("totletax")
    public String totletax;

    @SerializedName("taxtype")
    public String taxtype;
}
