/*
 * Builds the JSON body for a "Send_OTPCode" call that asks for an OTP for a phone number. It
 * carries the given country code and phone, plus the stored email and the user's id and token from
 * MegoUserData.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public final class ESMSRegisterRequest {
	
	
	@Expose
	@SerializedName("action")
	public String action = "Send_OTPCode";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";
	
	@Expose
	@SerializedName("phone")
	public String phone = "NA";
	
	@Expose
	@SerializedName("countrycode") 
	public String countrycode = "NA";
	
	@Expose
	@SerializedName("email") 
	public String email = "NA";
	
	
	public ESMSRegisterRequest(Context context,String phone, String countrycode) {
		MegoUserData mud = MegoUserData.getInstance(context);

		this.mewardid = mud.getMewardId();
		this.tokenkey = mud.getTokenKey();
		this.phone = phone;
		this.countrycode = countrycode;
		this.email =mud.getUserEmailId();
		
		
	}

}
