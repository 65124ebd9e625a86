/*
 * Top-level Gson wrapper that maps the JSON "data" array to GetTagResp groups, starting as an
 * empty list.
 */
package com.syrofen.megopublish.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetTagMainResp {
	
	@SerializedName("data")
	@Expose
	public ArrayList<GetTagResp> data = new ArrayList<GetTagResp>();

}
