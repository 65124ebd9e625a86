/*
 * A reply that holds only a status and a message, both read as strings.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MailResp {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("msg")
    public String msg;

}
