/*
 * Request body for a searchdata call scoped to a category box, serialized as catboxid. Its id and
 * token key come from AuthorisedPreference under the mewardkey and tokenkey keys, while the store
 * id comes from MainApplication.
 */
package com.syrofen.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;

public class SearchDataRequest
{
	@Expose
	@SerializedName( "action" )
	public String action = "searchdata";
	@Expose
	@SerializedName( "tokenkey" )
	public String tokenkey;
	@Expose
	@SerializedName( "searchdata" )
	public String searchdata;
	@Expose
	@SerializedName( "mewardid" )
	public String mewardid;
	@Expose
	@SerializedName( "catboxid" )
	public String boxID;
	@Expose
	@SerializedName("storeid")
	public String storeid;


	public SearchDataRequest(Context context, String searchdata, String boxID) 
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getString( "mewardkey" );
		tokenkey = authorisedPreference.getString( "tokenkey" );
		this.searchdata = searchdata;
		this.boxID = boxID;
		this.storeid = MainApplication.getStoreId();
	}
	
}
