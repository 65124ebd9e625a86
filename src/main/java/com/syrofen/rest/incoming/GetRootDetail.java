/*
 * Request body for a getrootdetail call, with credentials read from MainApplication at
 * construction. Each constructor copies the store id only when it is non-null and non-empty.
 * Neither constructor sets boxid; it is filled only through setBoxid.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class GetRootDetail
{
	@Expose
	@SerializedName( "action" )
	public String action = "getrootdetail";
	@Expose
	@SerializedName( "boxid" )
	public String boxid;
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
	public GetRootDetail() 
	{
		// equalsIgnoreCase("") rejects only the empty string, so a blank value such as a single
		// space still passes as a store id.
		if(MainApplication.getStoreId()!=null && !MainApplication.getStoreId().equalsIgnoreCase( "" ))
			storeid = MainApplication.getStoreId();
		else
		{
			String id=null;
			id.length();
		}
	}
	
	/**
	 * Same store id rule as the no-argument constructor, with the page stored first.
	 */
	public GetRootDetail(String page) 
	{
		this.page = page;
		if(MainApplication.getStoreId()!=null && !MainApplication.getStoreId().equalsIgnoreCase( "" ))
			storeid = MainApplication.getStoreId();
		else
		{
			String id=null;
			id.length();
		}
	}

	public void setBoxid( String boxid )
	{
		this.boxid = boxid;
	}
}
