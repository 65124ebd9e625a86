/*
 * Gson model of one provision entry: cart, billing and shipping provision strings plus sameas. The
 * keys must match the server spelling exactly, including shipping_provison.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartProvision 
{
	@Expose
	@SerializedName("carts_provision")
	public String carts_provision;
	
	@Expose
	@SerializedName("billing_provision")
	public String billing_provision;
	
	@Expose
	@SerializedName("shipping_provison")
	public String shipping_provison;
	
	@Expose
	@SerializedName("sameas")
	public String sameas;
	
	
	
}
