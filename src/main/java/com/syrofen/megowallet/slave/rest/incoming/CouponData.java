/*
 * Gson model of one coupon: code, name, start and end bounds, two percentage strings, a list of
 * product strings and a nested description.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CouponData {
	
	@Expose
	@SerializedName("couponCode")
	public String couponCode;
	
	@Expose
	@SerializedName("couponName")
	public String couponName;
	
	/**
	 * Both bounds are longs, so a missing startDate or endDate reads as 0 rather than null.
	 */
	@Expose
	@SerializedName("startDate")
	public long startDate;
	
	@Expose
	@SerializedName("endDate")
	public long endDate;
	
	@Expose
	@SerializedName("percentageOff")
	public String percentageOff;
	
	@Expose
	@SerializedName("percentageValue")
	public String percentageValue;
	
	@Expose
	@SerializedName("products")
	public ArrayList<String> products;
	
	/**
	 * The description key maps to a nested CouponDescription object, not to plain text.
	 */
	@Expose
	@SerializedName("description")
	public CouponDescription descriptions;
	
}
