/*
 * Gson model for one charge line: a title from the key ChargesTittle, a tax percentage and a tax
 * value, all held as Strings.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Charges {
	
	@Expose
	@SerializedName("ChargesTittle")
	public String chargesTittle;
	
	@Expose
	@SerializedName("taxpercentage")
	public String taxpercentage;
	
	@Expose
	@SerializedName("taxvalue")
	public String taxvalue;
		

}
