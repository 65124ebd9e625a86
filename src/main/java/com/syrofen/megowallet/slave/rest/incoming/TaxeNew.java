/*
 * Gson model of one applied tax line, mixing string fields such as name, title, type and value
 * with two double totals that read 0.0 when their keys are absent.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxeNew {
    @Expose
    @SerializedName("taxvalue")
    public String taxvalue;
    @Expose
    @SerializedName("totletax")
    public double totletax;
    @Expose
    @SerializedName("taxname")
    public String taxname;
    @Expose
    @SerializedName("taxvaluetype")
    public String taxvaluetype;
    @Expose
    @SerializedName("taxtittle")
    public String taxtittle;

    @Expose
    @SerializedName("taxtype")
    public String taxtype;

    @Expose
    @SerializedName("taxtotal")
    public double taxtotal;
}
