/*
 * Gson model of one key and value pair, read from the JSON keys pkey and pvalue.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PSecureData {
    @Expose
    @SerializedName("pkey")
    public String pkey;
    @Expose
    @SerializedName("pvalue")
    public String pvalue;
}
