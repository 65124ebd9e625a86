/*
 * Gson model of the payment-gateway reply: one nested settings object per provider, a
 * gateway-processor block and a list of wallet entries, plus top-level status, message and
 * cash-on-delivery flags.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentGatewayResponse {
    @SerializedName("Paytm")
    @Expose
    public Paytm paytm;
    @SerializedName("Paypal")
    @Expose
    public Paypal paypal;
    @SerializedName("Payu")
    @Expose
    public PayU payU;
    @SerializedName("getwayprocessesor")
    @Expose
    public GatewayProcessor gatewayProcessor;

    /**
     * Starts as an empty PaymentOptionResponseInner, so when the reply omits the Stripe key,
     * readers find an empty object rather than null.
     */
    @SerializedName("Stripe")
    @Expose
    public PaymentOptionResponseInner stripeData =new PaymentOptionResponseInner();
    @SerializedName("wallet_data")
    @Expose
    public ArrayList<String> wallet_data = new ArrayList<>();

    @SerializedName("status")
    @Expose
    public boolean status;

    @SerializedName("message")
    @Expose
    public String msgs;

    @SerializedName("isCodAvailable")
    @Expose
    public boolean isCodAvailable;
}
