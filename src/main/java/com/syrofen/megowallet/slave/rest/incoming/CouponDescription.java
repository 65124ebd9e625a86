/*
 * Gson model for a coupon's nested description. isApplicableWithOffer is a boolean that defaults
 * to false when absent. isApplicableWithLoyality is kept as a String and stays null when absent.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponDescription {
	
	@Expose
	@SerializedName("title")
	public String title;
	
	@Expose
	@SerializedName("couponLimit")
	public String couponLimit;
	
	@Expose
	@SerializedName("isApplicableWithOffer")
	public boolean isApplicableWithOffer;
	
	@Expose
	@SerializedName("isApplicableWithLoyality")
	public String isApplicableWithLoyality;

}
