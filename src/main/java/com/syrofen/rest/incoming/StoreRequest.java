/*
 * Request body for a getstore call, carrying only the action plus the token key and id that
 * MainApplication supplies at construction.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class StoreRequest 
{
	@Expose
	@SerializedName( "action" )
	public String action = "getstore";
	@Expose
	@SerializedName( "tokenkey" )
	public String tokenkey = MainApplication.getTokenKey();
	@Expose
	@SerializedName( "mewardid" )
	public String mewardid = MainApplication.getMewardId();
}
