/*
 * Gson target for the transaction reply: message text and the new coin total, as a string that is
 * parsed later.
 */
package com.syrofen.merchandising.transaction;

import com.google.gson.annotations.SerializedName;

public class TransactionResponse {

	@SerializedName("msg")
	String msg;
	
	@SerializedName("totalcoins")
	String totalCoins;
}
