/*
 * One price point entry pairing a points value with a currency price and currency type, all
 * strings.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class CurrencyPoint {

	@SerializedName("price_points")
	public String price_points;
	
	@SerializedName("currency_price")
	public String currency_price;
	
	@SerializedName("currency_type")
	public String currency_type;
}
