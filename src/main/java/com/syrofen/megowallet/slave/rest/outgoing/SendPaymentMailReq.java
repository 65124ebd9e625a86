/*
 * Request body for the SendPaymentMail action: the constructor fills both credential pairs, and
 * the caller supplies the transaction id.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class SendPaymentMailReq
{
	@SerializedName("tokenkey")
	@Expose
	public String tokenkey;
	
	@SerializedName("mewardid")
	@Expose
	public String mewardid;
	
	@SerializedName("action")
	@Expose
	public String action = "SendPaymentMail";
	
	@SerializedName("TM_mewardid")
	@Expose
	public String TM_mewardid;
	
	@SerializedName("TM_tokenkey")
	@Expose
	public String TM_tokenkey;
	
	/**
	 * Not set by the constructor; assign it before serializing, otherwise it stays null and, under
	 * Gson's default settings, the transactionid key is left out of the JSON.
	 */
	@SerializedName("transactionid")
	@Expose
	public String transactionid;
	
	public SendPaymentMailReq(Context context)
	{
		AuthorisedPreference preference = new AuthorisedPreference(context);
		mewardid = preference.getMewardId();
		tokenkey = preference.getTokenKey();
		
		CartPrefrence cartPrefrence = new CartPrefrence(context);
		TM_mewardid = cartPrefrence.getMeward();
		TM_tokenkey = cartPrefrence.getTOKEN();
	}
}
