/*
 * Same getrootdetail request as GetRootDetail but keyed by friendlykey. Credentials come from
 * MainApplication at construction, and the store id is copied only when it is non-null and
 * non-empty.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class GetRootDetail_web {
	@Expose
	@SerializedName( "action" )
	public String action = "getrootdetail";
	@Expose
	@SerializedName( "friendlykey" )
	public String friendlykey;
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
	@Expose
	@SerializedName("storeid")
	public String storeid ;
	@Expose
	@SerializedName("page")
	public String page;

	public GetRootDetail_web() {
		if( MainApplication.getStoreId() != null && !MainApplication.getStoreId().equalsIgnoreCase( "" ) )
			storeid = MainApplication.getStoreId();
		else {
			String id = null;
			id.length();
		}
	}

	/**
	 * Same store id rule as the no-argument constructor, with the page stored first; a blank value
	 * such as a space still passes the empty check.
	 */
	public GetRootDetail_web( String page ) {
		this.page = page;
		if( MainApplication.getStoreId() != null && !MainApplication.getStoreId().equalsIgnoreCase( "" ) )
			storeid = MainApplication.getStoreId();
		else {
			String id = null;
			id.length();
		}
	}

	/**
	 * Stores the given value as friendlykey, the only target field this request has.
	 */
	public void setBoxid( String friendlykey ) {
		this.friendlykey = friendlykey;
	}
}
