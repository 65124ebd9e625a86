/*
 * Request body for spending coins, serialized by Gson under the annotated keys. The action is
 * fixed, meward ID and token key come from AuthorisedPreference, and mode is the second
 * TRANSACTION_MODE entry.
 */
package com.syrofen.merchandising.transaction;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.merchandising.utility.MeConstants;

public class TransactionRequest {

	@SerializedName("action")
	String action="Updatecoins";
	
	@SerializedName("mewardid")
	public String mewardID;
	
	@SerializedName("tokenkey")
	public String tokenKey;
	
	@SerializedName("mode")
	public String mode;
	
	@SerializedName("coins")
	public String coins;
	
	@SerializedName("title")
	public String title;
	
	TransactionRequest(Context context,String Coins,String Title)
	{
		AuthorisedPreference preference=new AuthorisedPreference(context);
		this.mewardID=preference.getMewardId();
		this.tokenKey=preference.getTokenKey();
		// Coin top-ups in RecepiesManager use TRANSACTION_MODE[0]; this spend request uses index
		// 1.
		this.mode=MeConstants.TRANSACTION_MODE[1];
		this.coins=Coins;
		this.title=Title;
	}
}
