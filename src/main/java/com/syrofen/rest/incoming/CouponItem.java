/*
 * Serializable Gson model for one coupon inside CouponResponse, with its CouponDescription
 * embedded so the whole item can be passed between components as one object.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponItem  implements Serializable
{
	@Expose
	@SerializedName("couponName")
	public String couponName;
	@Expose
	@SerializedName("products")
	public ArrayList<String> products;
	/**
	 * Boxed Long, so a missing endDate stays null instead of becoming zero; startDate below works
	 * the same way.
	 */
	@Expose
	@SerializedName("endDate")
	public Long endDate;
	@Expose
	@SerializedName("startDate")
	public Long startDate;
	@Expose
	@SerializedName("couponCode")
	public String couponCode;
	@Expose
	@SerializedName("percentageValue")
	public String percentageValue;
	@Expose
	@SerializedName("description")
    public CouponDescription description;
	@Expose
	@SerializedName("coupon_code_new")
	public String coupon_code_new;
	@Expose
	@SerializedName("percentageOff")
	public String percentageOff;
}
