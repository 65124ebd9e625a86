/*
 * Gson model of an environment string plus a pair, where the JSON keys key and value fill pkey and
 * pvalue.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayU {
	@Expose
	@SerializedName("environment")
	public String environment;

	@Expose
	@SerializedName("key")
	public String pkey;

	@Expose
	@SerializedName("value")
	public String pvalue;
}
