/*
 * A plain history record; it does not implement AppListData, so the adapter cannot show it
 * directly.
 */
package com.syrofen.megoauth.history;

public class HistoryData {

	public String type;
	public int coins;
	public String title;
	public long date;
	public String history_type;
	public String icon;
	public String status;
	
}
