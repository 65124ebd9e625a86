/*
 * Gson mapping of one comment from the server: author id, name and picture, comment text, creation
 * time, status and attachment.
 */
package com.syrofen.megohelper.userFetchComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Class FetchFAQComments.
 */
public class FetchFAQComments{
	
@SerializedName("userId")
@Expose
public String userid;
@SerializedName("userName")
@Expose
public String username;
@SerializedName("userPic")
@Expose
public String userpic;
@SerializedName("comment")
@Expose
public String comments;
@SerializedName("created")
@Expose
public String created;
@SerializedName("status")
@Expose
public String commentstatus;
@SerializedName("attachment")
@Expose
public String attachment;
/**
 * The nested "reply" object is parsed into a ResponseValue holding the reply text, time and
 * author.
 */
@SerializedName("reply")
@Expose
public ResponseValue responce;

}
