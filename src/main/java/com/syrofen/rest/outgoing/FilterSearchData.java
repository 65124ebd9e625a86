/*
 * Builds the JSON body for a "filtersearch" call on one category cube. The token and id are read
 * from MainApplication when the object is created, not when it is serialized. A later change in
 * MainApplication is therefore not reflected in an existing request.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

import java.util.ArrayList;

public class FilterSearchData {

	
	@SerializedName("action")   
	@Expose                             
	public String action = "filtersearch";
	 
	@SerializedName("tokenkey") 
	@Expose
	public String tokenkey = MainApplication.getTokenKey();
	 
	@SerializedName("mewardid") 
	@Expose
	public String mewardid = MainApplication.getMewardId();
	
	@SerializedName("catcubeid") 
	@Expose
	public String catcubeid;
	
	@SerializedName("attributeid") 
	@Expose
        public ArrayList<String> attributeid;

	
	/**
	 * 
	 * @param catcubeid Cube id for which search is conducted.
	 * @param attributeid Attribute of the catcubeid used for searching
	 */
	public FilterSearchData(String catcubeid,
			ArrayList<String> attributeid) {
		super();
		// Stores the caller's list reference itself, so later changes to that list appear in what
		// is sent.
		this.catcubeid = catcubeid;
		this.attributeid = attributeid;
	}
	
	
	
}
