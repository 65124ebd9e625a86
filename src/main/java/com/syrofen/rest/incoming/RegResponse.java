/*
 * Gson model for a registration reply with an integer status, zero when absent, and a message.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RegResponse
{
	@Expose
	@SerializedName("status")
	public int status;
	@Expose
	@SerializedName("msg")
	public String msg;
}
