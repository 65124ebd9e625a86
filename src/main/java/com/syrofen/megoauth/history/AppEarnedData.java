/*
 * Holds one earned-history entry in public fields, exposed through the getters the row renderers
 * call: the timestamp stays a raw long and the coin count comes back as text.
 */
package com.syrofen.megoauth.history;

public final class AppEarnedData implements AppListData{

	private static final String CONTENT_TYPE_TEXT_ICON = "TextIcon";
	/**
	 * Every new instance starts as "TextIcon".
	 */
	public String contenttype = CONTENT_TYPE_TEXT_ICON;
	public String icon;
	public String type;
	public int coins;
	public String title;
	public long datetime;
	public String history_type;
	public int zigzagColor;
	public String status;

	public  String getTitle() {
		return title;
	}
	
	public  String getContenttype() {
		return contenttype;
	}
	
	public  String getImageurl() {
		return icon;
	}

	public long getSubtitle() {
		return datetime;
	}
	
	public String getCreditpoint() {
		// A count of 25 becomes "25".
		return String.valueOf(coins);
	}

	public String getActiontype() {
		return type;
	}
}
