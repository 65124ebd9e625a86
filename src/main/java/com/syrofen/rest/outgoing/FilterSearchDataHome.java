/*
 * Builds the JSON body for a "filtersearchhome" call. It sends a page and a list of Filter
 * entries, plus the token, id and store id read from MainApplication at construction.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

import java.util.ArrayList;

public class FilterSearchDataHome {

	
	@SerializedName("action")   
	@Expose                             
	public String action = "filtersearchhome";
	 
	@SerializedName("tokenkey") 
	@Expose
	public String tokenkey = MainApplication.getTokenKey();
	 
	@SerializedName("mewardid") 
	@Expose
	public String mewardid = MainApplication.getMewardId();
	
	@SerializedName("page") 
	@Expose
	public String page;
	
	@SerializedName("filter") 
	@Expose
	public ArrayList<Filter> filter;
	
	@SerializedName("storeid") 
	@Expose
	public String storeid;

	public FilterSearchDataHome(
			ArrayList<Filter> filter, String page) {
		super();
		this.filter = filter;
		this.page = page;
		// The store id is captured at this point, so a request built before the store changes
		// keeps the old id.
		this.storeid = MainApplication.getStoreId();
	}

}
