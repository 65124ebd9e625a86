/*
 * Reply after sending a subscription to the server: a message and an authentication string.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class SendSubscriptionOnServerResponse {

	@SerializedName("msg")
	public String msg;
	
	@SerializedName("authentication")
	public String authentication;
}
