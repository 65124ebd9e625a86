/*
 * One purchasable coin pack as Gson reads it; coins, id and price stay strings, so callers parse
 * any numbers themselves.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class BuyCoinsItem {

	@SerializedName("coins")
	public String itemCoins;
	
	@SerializedName("id")
	public String itemID;
	
	@SerializedName("price")
	public String itemPrice;
	
	@SerializedName("inappid")
	public String itemInappID;

	@SerializedName("inapptype")
	public String itemInappType;
}
