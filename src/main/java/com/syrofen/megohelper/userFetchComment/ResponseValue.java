/*
 * Gson mapping of a reply to a comment: the reply text, its time and who wrote it.
 */
package com.syrofen.megohelper.userFetchComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseValue {

	@Expose
	@SerializedName("reply")
	public String response;
	@Expose
	@SerializedName("replyTime")
	public String created;
	@SerializedName("replyBy")
	@Expose
	public String responsename;
	
}
