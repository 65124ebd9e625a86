/*
 * Holds a labelled link entry, an icon, a name and a deeplink, read from JSON by Gson.
 */
package com.syrofen.megosegment.segment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExternalData {
	
	@Expose
	@SerializedName("field_icon")
	public String field_icon;
	
	@Expose
	@SerializedName("field_name")
	public String field_name;
	
	@Expose
	@SerializedName("deeplink")
	public String deeplink;

}
