/*
 * Gson-serialised status request with action "ModuleDataStatus". At construction it reads the
 * stored mewardid, tokenkey and appid from AuthorisedPreference.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;

public class ModuleHelperDataStatusRequest {

	

	
	@SerializedName("action")
	public String action="ModuleDataStatus";
	
	@SerializedName("tokenkey")
	public String tokenkey="";
	
	@SerializedName("mewardid")
	public String mewardid="";
	
	@SerializedName("appid")
	public String appid="";

	public ModuleHelperDataStatusRequest(Context context) {
		AuthorisedPreference pref=new AuthorisedPreference(context);
		// The returned instance is discarded, so this call matters only for the side effects of
		// getInstance.
		MeHelpSharedPref.getInstance(context);
		
		this.mewardid=pref.getMewardId();
		this.tokenkey=pref.getTokenKey();
		// appid comes from the generic string lookup under the key "appid" in the same
		// preferences.
		this.appid=pref.getString("appid");
		
	}

	
	

}
