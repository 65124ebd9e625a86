/*
 * Gson model of a reply carrying a status and a message, both strings.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateRegResponse {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("msg")
    public String msg;
}
