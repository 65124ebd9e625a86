/*
 * Request body for a nextlevel call, with fixed country and StoreTiming values and credentials
 * read from MainApplication as each instance is built. All three constructors set id, type and the
 * store id. They differ in what they add: a box id, a box id with a page, or a coupon code with a
 * page and coupon type.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class GetNextPageDetail 
{
	@Expose
	@SerializedName("action")
	public String action = "nextlevel";
	@Expose
	@SerializedName("country")
	public String country = "IN";
	@Expose
	@SerializedName("StoreTiming")
	public String StoreTiming = "Server";
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = MainApplication.getTokenKey();
	@Expose
	@SerializedName("mewardid")
	public String mewardid = MainApplication.getMewardId();
	@SerializedName("id")
	public String id;
	@Expose
	@SerializedName("boxid")
	public String boxID;
	@Expose
	@SerializedName("type")
	public String type;
	@Expose
	@SerializedName("storeid")
	public String storeid ;
	@Expose
	@SerializedName("page")
	public String page;
	@Expose
	@SerializedName("coupon_code")
	public String coupon_code;
	@Expose
	@SerializedName("coupon_type")
	public String coupon_type;
	public GetNextPageDetail(String id, String type,
			String boxID) 
	{
		super();
		this.id = id;
		this.type = type;
		this.boxID = boxID;
		this.storeid = MainApplication.getStoreId();
		
	}
	
	/**
	 * Same as the first constructor, with a page number added for paged results.
	 */
	public GetNextPageDetail(String id, String type,
			String boxID,String page) 
	{
		super();
		this.id = id;
		this.type = type;
		this.boxID = boxID;
		this.storeid = MainApplication.getStoreId();
		this.page = page;
		
	}
	
	/**
	 * This form leaves boxID null and fills coupon_code and coupon_type instead.
	 */
	public GetNextPageDetail(String id, String type,
			String coupon_code,String page,boolean flag,String coupon_type) 
	{
		super();
		this.id = id;
		this.type = type;
		this.coupon_code = coupon_code;
		this.storeid = MainApplication.getStoreId();
		this.page = page;
		this.coupon_type=coupon_type;
	}
	
	
	
}
