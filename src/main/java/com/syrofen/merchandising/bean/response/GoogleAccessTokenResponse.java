/*
 * Reply to an access token submission: a string onSuccess status and a message.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class GoogleAccessTokenResponse {

	@SerializedName("onSuccess")
	public String status;
	
	@SerializedName("msg")
	public String msg;
}
