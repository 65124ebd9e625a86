/*
 * Gson model for a reply that carries a status string and a message.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApprovalResponse
{
	@Expose
	@SerializedName("status")
	public String status;
	@Expose
	@SerializedName("msg")
	public String msg;
}
