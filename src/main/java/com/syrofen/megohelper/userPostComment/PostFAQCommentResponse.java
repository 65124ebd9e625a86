/*
 * Holds the status and message Gson reads from a comment post reply.
 */
package com.syrofen.megohelper.userPostComment;

import com.google.gson.annotations.SerializedName;

public class PostFAQCommentResponse 
{
	@SerializedName("status")
	public String status;
	
	@SerializedName("msg")
	public String msg;
}
