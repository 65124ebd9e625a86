/*
 * Gson model for a store's location: state, country and city names, each paired with its id, all
 * held as Strings.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStoreResponse 
{
	@Expose
	@SerializedName("state")
	public String state;
	
	@Expose
	@SerializedName("country_id")
	public String country_id;
	
	@Expose
	@SerializedName("state_id")
	public String state_id;
	
	@Expose
	@SerializedName("country")
	public String country;
	
	@Expose
	@SerializedName("city")
	public String city;
	
	@Expose
	@SerializedName("city_id")
	public String city_id;
	
}
