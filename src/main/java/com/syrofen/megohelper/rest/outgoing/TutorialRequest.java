/*
 * Gson-serialised request body with action "tutorials". The constructor replaces the empty
 * defaults with the fixed mewardid "Android" and a MegoAuthorizer dummy token.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.MegoAuthorizer;

public class TutorialRequest {

	@SerializedName("action")
	public String action="tutorials";
	
	@SerializedName("tokenkey")
	public String tokenkey="";
	
	@SerializedName("mewardid")
	public String mewardid="";

	public TutorialRequest(Context context) {
		MegoAuthorizer auth = new MegoAuthorizer(context);
		this.mewardid="Android";
		this.tokenkey=auth.getDummyToken(context);
		
	}

	
	

}
