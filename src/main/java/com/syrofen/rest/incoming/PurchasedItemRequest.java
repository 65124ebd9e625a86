/*
 * Request body for a PurchaseProducts call carrying only the action plus the token key and id,
 * which MainApplication supplies when each instance is built.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class PurchasedItemRequest 
{
	@Expose
	@SerializedName( "action" )
	public String action = "PurchaseProducts";
	@Expose
	@SerializedName( "tokenkey" )
	public String tokenkey = MainApplication.getTokenKey();
	@Expose
	@SerializedName( "mewardid" )
	public String mewardid = MainApplication.getMewardId();
}
