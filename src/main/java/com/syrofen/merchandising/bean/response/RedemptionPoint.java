/*
 * Redemption entry with the same JSON keys as CurrencyPoint but different field names, so both
 * parse identical objects.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class RedemptionPoint {

	@SerializedName("price_points")
	public String redeem_price_points;
	
	@SerializedName("currency_price")
	public String redeem_currency_price;
	
	@SerializedName("currency_type")
	public String rede_currency_type;
}
