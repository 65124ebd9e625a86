/*
 * Request body for the location action with type preset to state: the constructor fills both
 * credential pairs, and the caller sets id.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class StateRequest 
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
	public String action="location";
	
	/**
	 * Public and mutable, so a caller can overwrite the default before the object is sent.
	 */
	@SerializedName("type")
	@Expose
	public String type="state";
	
	/**
	 * Left null by the constructor; the caller must assign it after construction and before
	 * serialization.
	 */
	@SerializedName("id")
	@Expose
	public String id;
	
	public StateRequest(Context con)
	{
		AuthorisedPreference pref = new AuthorisedPreference(con);
		mewardid = pref.getMewardId();
		tokenkey = pref.getTokenKey();
		
		CartPrefrence cprf = new CartPrefrence(con);
		TM_mewardid = cprf.getMeward();
		TM_tokenkey = cprf.getTOKEN();
	}
}
