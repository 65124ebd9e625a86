/*
 * Outgoing body for the getstore call that carries only the action, plus the account id and token
 * read from AuthorisedPreference at construction.
 */
package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class StoreRequest {
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("mewardid")
	public String mewardid;


    @Expose
	@SerializedName("action")
	public String action = "getstore";

	public StoreRequest(Context context)
	{
		// The strings are copied once here, so later changes to the stored credentials do not
		// update an existing request.
		AuthorisedPreference syroFenPref=new AuthorisedPreference(context);

		this.tokenkey=syroFenPref.getTokenKey();
		this.mewardid=syroFenPref.getMewardId();
	}
}
