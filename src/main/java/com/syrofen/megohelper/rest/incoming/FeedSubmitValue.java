/*
 * Reads the msg key of a feedback-submit reply into one string.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class FeedSubmitValue {
    @SerializedName("msg")
    public String Massage;
}
