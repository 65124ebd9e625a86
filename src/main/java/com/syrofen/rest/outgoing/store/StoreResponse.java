/*
 * Store list response: a status string, a user time and the list of StoreData records under
 * "data".
 */
package com.syrofen.rest.outgoing.store;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoreResponse {

	
	@SerializedName("status")
	public String status;
	
	@SerializedName("user_time")
	public String user_time;
	
	@SerializedName("data")
	public ArrayList<StoreData>data;
	
	
	
	public StoreResponse() {
	}
	
}
