/*
 * nextlevel request that addresses its target by friendlykey instead of box id. Fixed country and
 * StoreTiming values and the MainApplication credentials are set as each instance is built. The
 * two constructors differ only in whether a page is given.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class GetNextPageDetailWeb 
{
	@Expose
	@SerializedName( "action" )
	public String action = "nextlevel";
	@Expose
	@SerializedName( "country" )
	public String country = "IN";
	@Expose
	@SerializedName( "StoreTiming" )
	public String StoreTiming = "Server";
	@Expose
	@SerializedName( "tokenkey" )
	public String tokenkey = MainApplication.getTokenKey();
	@Expose
	@SerializedName( "mewardid" )
	public String mewardid = MainApplication.getMewardId();
	@SerializedName( "id" )
	public String id;
	@Expose
	@SerializedName( "friendlykey" )
	public String friendlykey;
	@Expose
	@SerializedName( "type" )
	public String type;
	@Expose
	@SerializedName("storeid")
	public String storeid ;
	@Expose
	@SerializedName("page")
	public String page;

	public GetNextPageDetailWeb( String id, String type, String friendlykey ) {
		super();
		this.id = id;
		this.type = type;
		this.friendlykey = friendlykey;
		storeid = MainApplication.getStoreId();

	}

	public GetNextPageDetailWeb( String id, String type, String friendlykey, String page ) {
		super();
		this.id = id;
		this.type = type;
		this.friendlykey = friendlykey;
		storeid = MainApplication.getStoreId();
		this.page = page;

	}
}
