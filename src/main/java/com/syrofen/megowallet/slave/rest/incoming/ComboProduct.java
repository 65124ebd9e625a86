/*
 * Gson model for one combo item inside a cart line: cube id, title and price, all held as Strings.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComboProduct {
	
	@Expose
	@SerializedName("cubeId")
	public String cubeId;
	
	@Expose
	@SerializedName("ComboTitle")
	public String ComboTitle;
	
	@Expose
	@SerializedName("price")
	public String price;
	
}
