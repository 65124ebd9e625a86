/*
 * Holds the msg and status strings that Gson reads from a JSON reply.
 */
package com.syrofen.megosegment.megohelper.userPostComment;

import com.google.gson.annotations.SerializedName;

public class PostFAQCommentResponse {

    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public String status;
}
