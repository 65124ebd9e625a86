/*
 * Auto-renew deactivation reply; onSuccess is parsed as an int here, unlike the string status in
 * other replies.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class DeactivateAutoRenewResponse {

	@SerializedName("onSuccess")
	public int status;
	
	@SerializedName("msg")
	public String msg;

}
