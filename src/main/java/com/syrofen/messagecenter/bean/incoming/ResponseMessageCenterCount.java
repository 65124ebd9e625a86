/*
 * Gson model for a count reply; count is a String, so callers must parse it before doing
 * arithmetic.
 */
package com.syrofen.messagecenter.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMessageCenterCount {

    @Expose
    @SerializedName("status")
    public boolean status;
    @Expose
    @SerializedName("count")
    public String count;

}
