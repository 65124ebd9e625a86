/*
 * Gson model of one comment as the server sends it; several JSON keys differ from the field names,
 * for example "comment" fills comments, "status" fills commentstatus, and "reply" is a nested
 * ResponseValue object.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchFAQComments {


    @Expose
    @SerializedName("comment")
    public String comments;

    @Expose
    @SerializedName("created")
    public String created;

    @Expose
    @SerializedName("userId")
    public String userid;
    @Expose
    @SerializedName("userName")
    public String username;
    @Expose
    @SerializedName("userPic")
    public String userpic;
    @Expose
    @SerializedName("attachment")
    public String attachment;

    @Expose
    @SerializedName("reply")
    public ResponseValue responce;

    @Expose
    @SerializedName("status")
    public String commentstatus;

}
