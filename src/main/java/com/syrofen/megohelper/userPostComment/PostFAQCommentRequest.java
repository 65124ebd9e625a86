/*
 * Request body for posting an FAQ comment. Gson writes each field under the JSON key in its
 * @SerializedName, and @Expose marks the fields kept by a Gson set up to serialize only exposed
 * fields. The body carries the commenter's name, email and phone, the comment text, a custom label
 * value, file content held as a String, and a FetchFAQCommentLocation object. The constructor
 * fills all eight fields.
 */
package com.syrofen.megohelper.userPostComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentLocation;

public class PostFAQCommentRequest 
{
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
	
	@SerializedName("filebytes")
	@Expose
	public String filebytes;
	
	@SerializedName("location")
	@Expose
	public FetchFAQCommentLocation location;
	
	public PostFAQCommentRequest(String firstname, String lastname,
			String email, String phone, String customelable, String comments, String filebytes,FetchFAQCommentLocation location) {
		super();
		this.firstname = firstname;
		this.lastname = lastname;
		this.email = email;
		this.phone = phone;
		this.customelable = customelable;
		this.comments = comments;
		this.filebytes = filebytes;
		this.location=location;
	}
}
