/*
 * Custom fields section: an int switch, a deep link and the list of field definitions, which stays
 * null when the JSON omits values.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CustomFeilds {

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	@Expose
	@SerializedName("deeplink")
	public String deeplink;

	@Expose
	@SerializedName("values")
	public ArrayList<CustomFeildValues> values;

}
