/*
 * Maps an error-style reply with an integer Status and a msg text; Status reads 0 when missing,
 * and its key is capitalised.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoDataFound {
    @SerializedName("Status")
    @Expose
    public int Status;

    @SerializedName("msg")
    @Expose
    public String msg;

}
