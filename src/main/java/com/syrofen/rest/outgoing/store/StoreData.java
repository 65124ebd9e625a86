/*
 * One store record read from JSON: contact details, coordinates kept as strings, per-day timings,
 * start and end times, and order details. Fields missing from the JSON stay null.
 */
package com.syrofen.rest.outgoing.store;

import com.google.gson.annotations.SerializedName;

public class StoreData {

	
	@SerializedName("store_id")
	public String store_id;
	
	@SerializedName("name")
	public String name;
	
	@SerializedName("email")
	public String email;
	
	@SerializedName("address")
	public String address;
	
	@SerializedName("city")
	public String city;
	
	@SerializedName("state")
	public String state;
	
	@SerializedName("country")
	public String country;
	
	@SerializedName("contactnumber")
	public String contactnumber;
	
	@SerializedName("website")
	public String website;
	@SerializedName("latitude")
	public String latitude;
	
	@SerializedName("longitude")
	public String longitude;
	
	
	/**
	 * The key "timigs" is mapped as it is spelled in the JSON and is parsed into a Timing object.
	 */
	@SerializedName("timigs")
	public Timing timigs;
	
	@SerializedName("starttime")
	public String starttime;
	
	@SerializedName("endtime")
	public String endtime;
	
	public String listing_type;
	@SerializedName("storetype")
	public String storetype;
	@SerializedName("min_order_price")
	public String min_order_price;
	@SerializedName("eta")
	public String eta;

	public StoreData() {
	}
	
}
