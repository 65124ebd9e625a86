/*
 * Search result wrapper: a status flag plus the list of SearchDataBase entries found under the
 * "data" key.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class SearchDataBaseMain {

	
	@Expose
	@SerializedName("status")
	public boolean status;
	
	@Expose
	@SerializedName("data")
	public ArrayList<SearchDataBase>data;
	
	
	
}
