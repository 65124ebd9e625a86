/*
 * Gson model for the final payment outcome: status, message, order identifiers, transaction and
 * customer ids, and a gateway error. It is Serializable, and its gatewayError field's type is too,
 * which Java serialization of this object requires.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinalPaymentResponse implements Serializable
{
	@Expose
	@SerializedName("status")
	public boolean status;

	@Expose
	@SerializedName("msg")
	public String msg;

	@Expose
	@SerializedName("orderId")
	public String orderId;

	@Expose
	@SerializedName("order_unique_id")
	public String order_unique_id;

	@Expose
	@SerializedName("transactionid")
	public String transactionid;

	@Expose
	@SerializedName("customerid")
	public String customerid;

	@Expose
	@SerializedName("gatewayError")
	public GatewayError gatewayError;

	
}
