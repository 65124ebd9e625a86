/*
 * Gson model with two string lists read from websdk and appsdk. Both lists are null when their
 * keys are missing.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GatewayProcessor {

    @Expose
    @SerializedName("websdk")
    public ArrayList<String> webSdk;

    @Expose
    @SerializedName("appsdk")
    public ArrayList<String> appSdk;
}
