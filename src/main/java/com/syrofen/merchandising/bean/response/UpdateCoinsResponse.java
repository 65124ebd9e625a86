/*
 * Coin update reply; BuyCreditsAdapter only logs msg and totalcoins when msg contains
 * successfully.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class UpdateCoinsResponse {

	@SerializedName("msg")
	public String msg;
	
	@SerializedName("totalcoins")
	public String totalCoins;
}
