/*
 * Gson model for the broadcast notice held in ResponseMessageCenter: a title, the message text and
 * a status flag.
 */
package com.syrofen.messagecenter.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadcastMessage {
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("msg")
    @Expose
    public String msg;

    @SerializedName("status")
    @Expose
    public boolean status;
}
