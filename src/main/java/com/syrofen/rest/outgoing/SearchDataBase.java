/*
 * One search entry, holding a title, a type and a box id, read from JSON through Gson.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SearchDataBase {

	
	@Expose
	@SerializedName("title")
	public String title;

	@Expose
	@SerializedName("type")
	public String type;
	
	
	@Expose
	@SerializedName("boxid")
	public String boxid;
	
	
	
}
