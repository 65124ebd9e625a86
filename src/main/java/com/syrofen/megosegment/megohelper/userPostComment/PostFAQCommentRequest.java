/*
 * Gson model for posting a comment: the constructor copies its eight arguments into public fields,
 * and Gson writes each one under the JSON key in its @SerializedName, with location sent as a
 * nested FetchFAQCommentLocation object.
 */
package com.syrofen.megosegment.megohelper.userPostComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchFAQCommentLocation;

public class PostFAQCommentRequest {

    @SerializedName("firstname")
    @Expose
    public String firstname;
    @SerializedName("lastname")
    @Expose
    public String lastname;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("customelable")
    @Expose
    public String customelable;
    @SerializedName("comments")
    @Expose
    public String comments;
    /**
     * A plain String, so whatever text the caller passes goes out as one JSON string value.
     */
    @SerializedName("filebytes")
    @Expose
    public String filebytes;
    @SerializedName("location")
    @Expose
    public FetchFAQCommentLocation location;

    public PostFAQCommentRequest(String firstname, String lastname, String email, String phone, String customelable,
                                 String comments, String filebytes, FetchFAQCommentLocation location) {

        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.phone = phone;
        this.customelable = customelable;
        this.comments = comments;
        this.filebytes = filebytes;
        this.location = location;
    }


}
