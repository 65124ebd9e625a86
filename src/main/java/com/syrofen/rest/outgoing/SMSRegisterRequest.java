/*
 * Builds a "MobileVerification" request body from the stored user id and token plus the phone and
 * country code that the caller passes in. The country code is kept in its own field rather than
 * being joined to the phone.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public final class SMSRegisterRequest {

	
	
	@SerializedName("action")
	@Expose
	public String action="MobileVerification";
	
	
	@SerializedName("mewardid")
	@Expose
	public String mewardid="NA";
	
	@SerializedName("tokenkey")
	@Expose
	public String tokenkey="NA";
	
	
	@SerializedName("phone")
	@Expose
	  public String phone ="NA";
	
	@SerializedName("countrycode")
	@Expose
	  public String countrycode ="NA";

	
	public SMSRegisterRequest(Context context,String phone,String countrycode) {
		

		MegoUserData data=MegoUserData.getInstance(context);
		mewardid=data.getMewardId();
		tokenkey=data.getTokenKey();
	
		// Both values are stored exactly as given, so a null argument replaces the "NA" default
		// with null.
		this.phone    = phone;
		this.countrycode=countrycode;
	}
	
	
}
