package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an order paid with a PayPal nonce: whether the payment went through, with the order
 * and transaction ids, or the reason it failed.
 */
public class NounceResponse {

    @Expose
    @SerializedName("status")
    public boolean status;

    @Expose
    @SerializedName("msg")
    public String msg;

    @Expose
    @SerializedName("orderId")
    public String orderId;

    @Expose
    @SerializedName("transactionid")
    public String transactionid;
}
