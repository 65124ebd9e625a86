/*
 * App version and size as text plus an int enable flag, filled by Gson from the "appData" object.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppData {

	@Expose
	@SerializedName("version")
	public String version;

	@Expose
	@SerializedName("size")
	public String size;

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;
}
