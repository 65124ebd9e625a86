/*
 * A plain redemption record; coins is kept as text, which renderers trim and show as stored.
 */
package com.syrofen.megoauth.history;

public class RedeemDataDetail implements AppListData {
	
	public String box_image,box_id;
	public String coins;
	public long timestamp;
	public String title;
	public String history_type;
	public int zigzagColor;
}
