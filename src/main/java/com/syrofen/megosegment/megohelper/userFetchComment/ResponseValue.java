/*
 * Gson model of the nested reply object: its text under "reply", its author under "replyBy" and
 * its time under "replyTime".
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseValue {

    @Expose
    @SerializedName("reply")
    public String response;

    @Expose
    @SerializedName("replyBy")
    public String responsename;


    @Expose
    @SerializedName("replyTime")
    public String created;
}
