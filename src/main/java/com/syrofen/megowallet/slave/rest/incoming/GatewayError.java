/*
 * Gson model for a gateway error, kept Serializable so it can be serialised inside
 * FinalPaymentResponse. Every field is a String except isRedirect, which is read from is_redirect
 * and is false when absent.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GatewayError implements Serializable{

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("doc_url")
    public String doc_url;

    @Expose
    @SerializedName("param")
    public String param;

    @Expose
    @SerializedName("status_code")
    public String status_code;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("is_redirect")
    public boolean isRedirect;
}
