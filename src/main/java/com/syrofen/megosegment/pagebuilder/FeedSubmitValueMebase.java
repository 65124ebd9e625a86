/*
 * Gson model with a single field; msg stays null when the reply carries no "msg" key.
 */
package com.syrofen.megosegment.pagebuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a form submission; msg is "Mail send successfully" when the form was accepted.
 */
public class FeedSubmitValueMebase {

    @SerializedName("msg")
    @Expose
    public String msg;

}
