/*
 * Gson target for a FAQ payload. It holds a list of FAQData sections, each with its own
 * QuestionFAQ pairs, plus theme, header and flag strings.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FAQ {
	@SerializedName("data")
	public ArrayList<FAQData> faqData;
	@SerializedName("app_theme_id")
	public String app_theme_id;
	@SerializedName("header")
	public String header;
	@SerializedName("isuserconnect")
	public String isuserconnect;
	
	@SerializedName("ispowered_by")
	public String ispowered_by;
	
	/**
	 * Keeps "NA" when the payload has no "boxid" key, so it is never null from a missing key
	 * alone.
	 */
	@SerializedName("boxid")
	public String boxid="NA";
	
	
	
}
