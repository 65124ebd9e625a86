/*
 * Gson-serialised request body with action "faqs". The constructor overwrites both "na" defaults:
 * mewardid becomes the fixed "Android" and tokenkey comes from MegoAuthorizer.getDummyToken rather
 * than stored credentials.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.MegoAuthorizer;

public class FaqRequest {

	@SerializedName("action")
	public String action="faqs";
	
	@SerializedName("tokenkey")
	public String tokenkey="na";
	
	@SerializedName("mewardid")
	public String mewardid="na";

	public FaqRequest(Context context) {
		MegoAuthorizer auth = new MegoAuthorizer(context);
		this.mewardid="Android";
		this.tokenkey=auth.getDummyToken(context);
		
	}

	
	

}
