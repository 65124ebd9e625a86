/*
 * Gson model of a PayU success reply; only status is public, while the order ID, message and mail
 * block are private and set by Gson through reflection.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayuSuccessResponse {

    @Expose
    @SerializedName("status")
    public boolean status;

    @Expose
    @SerializedName("orderid")
    private String orderid;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("Mail Status")
    private PayuSuccessData Mail_Status = new PayuSuccessData();

}
