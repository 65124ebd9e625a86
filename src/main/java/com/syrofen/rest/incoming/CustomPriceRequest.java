/*
 * Builds a productstock request for a set of products under a parent box. Credentials are read
 * from AuthorisedPreference under the mewardkey and tokenkey keys, and the store id comes from
 * MainApplication. The products are copied into a fresh list that is serialized under the key id.
 */
package com.syrofen.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.customfield.Products;

import java.util.ArrayList;

public class CustomPriceRequest
{
	@Expose
	@SerializedName( "mewardid" )
	public String mewardid;
	@Expose
	@SerializedName( "tokenkey" )
	public String tokenkey;
	@Expose
	@SerializedName( "action" )
	public String action;
	@Expose
	@SerializedName( "id" )
	public ArrayList<Products> productses;
	@Expose
	@SerializedName( "parentboxid" )
	public String parentboxid;
	@Expose
	@SerializedName("storeid")
	public String storeid;
	public CustomPriceRequest(Context context, ArrayList<Products> datas, String parentboxid) 
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getString( "mewardkey" );
		tokenkey = authorisedPreference.getString( "tokenkey" );
		// A new list is filled rather than keeping datas, so later changes to the caller's list
		// leave this request unchanged; a null datas makes addAll throw.
		productses = new ArrayList<>();
		action="productstock";
		productses.addAll( datas );
		this.parentboxid = parentboxid;
		storeid = MainApplication.getStoreId();
	}
	
}
