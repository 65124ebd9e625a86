/*
 * Groups, under one currency name, the lists of currency points and redemption points; Gson fills
 * both lists from the matching JSON keys.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoinSetPoints {

	@SerializedName("currency_name")
	public String currency_name;
	
	@SerializedName("currency_points")
	public ArrayList<CurrencyPoint> currency_points;
	
	@SerializedName("redemption_points")
	public ArrayList<RedemptionPoint> redemption_points;
}
