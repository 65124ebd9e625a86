/*
 * A Gson holder that wraps a list of Filter entries under the "filterall" key.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterWrap {

	@SerializedName("filterall")
	@Expose
	public ArrayList<Filter> filterall;
}
