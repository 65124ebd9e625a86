/*
 * Coin-pack catalogue reply: the list under data, plus one currency label and one currency image
 * shared by every pack.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyCoinsResponse {
	
	@SerializedName("data")
	public List<BuyCoinsItem> coinsItemList;
	
	@SerializedName("currency")
	public String currencyType;
	
	@SerializedName("currencyimg")
	public String currencyUnicode;

}
