/*
 * Gson model grouping preprocessor card options, wallet entries and a PSecureData block; each
 * field is pre-initialised, so an absent key leaves an empty object or list rather than null.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentOptionResponse {

    @Expose
    @SerializedName("preprocessor_data")
    public PaymentOptionResponseInner preprocessor_data = new PaymentOptionResponseInner();

    @Expose
    @SerializedName("wallet_data")
    public ArrayList<String> wallet_data = new ArrayList<>();

    @Expose
    @SerializedName("pdata")
    public PSecureData pdata = new PSecureData();
}
