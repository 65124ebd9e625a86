/*
 * Gson model for an OTP send reply: a status, a message and a separate phoneno_status, with both
 * integers zero when absent.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpResponse
{
	@Expose
	@SerializedName("status")
	public int status;
	@Expose
	@SerializedName("msg")
	public String msg;
	@Expose
	@SerializedName( "phoneno_status" )
	public int phoneno_status;
}
