/*
 * A Gson holder that pairs a category id with the attribute values chosen to filter it.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Filter {

	@SerializedName("catid")
	@Expose
	public String catid;

	@SerializedName("attribute")
	@Expose
	public ArrayList<String> attribute;
}
