/*
 * Carries only credentials for the removeAppliedCoupon action: one id/token pair from
 * AuthorisedPreference and one TM_ pair from CartPrefrence, both read once in the constructor.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class RemoveCoupon 
{
	@SerializedName("tokenkey")
	@Expose
	public String tokenkey;
	
	@SerializedName("mewardid")
	@Expose
	public String mewardid;
	
	@SerializedName("TM_mewardid")
	@Expose
	public String TM_mewardid;
	@SerializedName("TM_tokenkey")
	@Expose
	public String TM_tokenkey;
	                            
	@SerializedName("action")
	@Expose
	public String action="removeAppliedCoupon";
	
	/**
	 * Values are taken when the object is built, so after a login or cart token change a fresh
	 * instance is needed to send the current pair.
	 */
	public RemoveCoupon(Context con)
	{
		AuthorisedPreference pref = new AuthorisedPreference(con);
		mewardid = pref.getMewardId();
		tokenkey = pref.getTokenKey();
		
		CartPrefrence cprf = new CartPrefrence(con);
		TM_mewardid = cprf.getMeward();
		TM_tokenkey = cprf.getTOKEN();
	}
}
