/*
 * Gson model of a tax definition with type, value, name and currency, all strings; unlike TaxeNew,
 * it carries no computed totals.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Taxes {
    @Expose
    @SerializedName("taxtype")
    public String taxtype;
    @Expose
    @SerializedName("taxvalue")
    public String taxvalue;

    @Expose
    @SerializedName("taxname")
    public String taxname;

    @Expose
    @SerializedName("taxcurrency")
    public String taxcurrency;
}
