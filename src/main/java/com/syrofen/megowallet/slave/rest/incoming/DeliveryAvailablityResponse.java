/*
 * Gson model for a delivery availability reply: a status flag, which is false when missing, plus a
 * message.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryAvailablityResponse {

	@Expose
	@SerializedName("status")
	public boolean status;

	@Expose
	@SerializedName("msg")
	public String msg;
}
