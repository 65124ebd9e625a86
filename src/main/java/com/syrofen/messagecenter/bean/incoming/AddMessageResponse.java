/*
 * Gson model for the reply to adding a message: a status flag, the media and id, a default message
 * and a list of FAQ entries. Missing keys leave status false and the rest null.
 */
package com.syrofen.messagecenter.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AddMessageResponse implements Serializable{

    @SerializedName("status")
    @Expose
    public boolean status;
    @SerializedName("media")
    @Expose
    public String media;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("defaultmsg")
    @Expose
    public String defaultmsg;
    @SerializedName("FAQResponse")
    @Expose
    public ArrayList<QuestionFAQ> FAQResponse;
}
