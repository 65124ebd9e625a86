/*
 * Gson model for a token reply: status is false and token is null when their keys are absent.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientTokenResponse {
    @Expose
    @SerializedName("status")
    public boolean status;

    @Expose
    @SerializedName("token")
    public String token;
    
}
