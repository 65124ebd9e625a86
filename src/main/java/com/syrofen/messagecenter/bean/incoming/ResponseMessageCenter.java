/*
 * Gson model for a message-center reply: a count, a list of AllMessage items, a timezone string
 * and an optional BroadcastMessage. When a key is missing, count stays 0 and the others stay null.
 */
package com.syrofen.messagecenter.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseMessageCenter implements Serializable{

    @SerializedName("count")
    @Expose
    public int count;
    @SerializedName("messages")
    @Expose
    public ArrayList<AllMessage> messages;
    @SerializedName("timezone")
    @Expose
    public String timezone;
    @SerializedName("broadcast")
    @Expose
    public BroadcastMessage broadcast;
}
