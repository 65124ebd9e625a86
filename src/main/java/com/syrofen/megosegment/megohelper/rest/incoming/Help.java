/*
 * Gson target for a help screen: title, content, icon and flag fields, with boxid kept as "NA"
 * when absent.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class Help {

	@SerializedName("title")
	public String title;
	@SerializedName("content")
	public String content;
	@SerializedName("appicon")
	public String appicon;
	/**
	 * The key "ispowerplatform" binds to the field spelled ispowereplatform; as a primitive
	 * boolean it reads false when the key is missing.
	 */
	@SerializedName("ispowerplatform")
	public boolean ispowereplatform;
	@SerializedName("isuserconnect")
	public String isuserconnect;
	
	@SerializedName("boxid")
	public String boxid="NA";
}
