/*
 * Coin balance reply; BuyCredits stores coins into preferences and then displays it.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class GetCoinsResponse {

	@SerializedName("onSuccess")
	public String status;
	
	@SerializedName("coins")
	public String coins;
}
