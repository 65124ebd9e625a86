/*
 * Builds the request body for the PurchaseProducts action: the constructor reads mewardid and
 * tokenkey from AuthorisedPreference and the TM_ pair from CartPrefrence, so both stores must
 * already hold values when the object is created.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class PurchaseProductRequest 
{
	@SerializedName("TM_mewardid")
	public String TM_mewardid;
	@SerializedName("TM_tokenkey")
	@Expose
	public String TM_tokenkey;

	@SerializedName("mewardid")
	@Expose
	public String mewardid;
	@SerializedName("tokenkey")
	@Expose
	public String tokenkey;

	@SerializedName("action")
	@Expose
	public String action="PurchaseProducts";

	/**
	 * Each value is read once here, so later changes in either preference store do not reach an
	 * instance that already exists; build a new one instead.
	 */
	public PurchaseProductRequest(Context con)
	{
		AuthorisedPreference meauth = new AuthorisedPreference(con);
		mewardid = meauth.getMewardId();
		tokenkey = meauth.getTokenKey();
		
		CartPrefrence tmpref = new CartPrefrence(con);
		TM_mewardid = tmpref.getMeward();
		TM_tokenkey = tmpref.getTOKEN();
	}
}
