/*
 * Wraps one cubeid value in a JSON object whose single key is "cubeid".
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentCubes
{
    @Expose
    @SerializedName("cubeid")
    public String cubeid;

    public PaymentCubes(String cubeid)
    {
        this.cubeid = cubeid;
    }

}
