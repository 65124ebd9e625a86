/*
 * Serializable Gson model for a coupon's description block; every field, including the limit and
 * both applicability flags, is kept as the string received.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponDescription implements Serializable
{
	@Expose
	@SerializedName("title")
    public String title;
	@Expose
	@SerializedName("isApplicableWithLoyality")
	public String isApplicableWithLoyality;
	@Expose
	@SerializedName("isApplicableWithOffer")
	public String isApplicableWithOffer;;
	@Expose
	@SerializedName("couponLimit")
	public String couponLimit;
	
}
