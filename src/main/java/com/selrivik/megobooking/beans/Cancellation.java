/*
 * Gson holder for a booking's cancellation data: the is_cancellation flag, false when absent, and
 * nested refund terms.
 */
package com.selrivik.megobooking.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cancellation {
    @SerializedName("is_cancellation")
    @Expose
    public boolean is_cancellation;
    @SerializedName("refund")
    @Expose
    public Refund refund;
}
