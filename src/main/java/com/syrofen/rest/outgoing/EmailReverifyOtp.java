/*
 * Builds the JSON body for a "Verify_OTPCode_Reverification" call. It submits an OTP along with
 * the user's id, token, registration mode, and email or phone, all read from MegoUserData.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public class  EmailReverifyOtp {
	
	
	@Expose
	@SerializedName("action")
	public String action = "Verify_OTPCode_Reverification";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";
	
	@Expose
	@SerializedName("email_phone")
	public String  email_phone= "NA";
	
	@Expose
	@SerializedName("otpcode") 
	public String otpcode = "NA";
	
	@Expose
	@SerializedName("registrationmode")
	public String registrationmode = "NA";
	

	public EmailReverifyOtp(Context context, String otpcode) {
		
		MegoUserData mud = MegoUserData.getInstance(context);

		this.mewardid = mud.getMewardId();
		this.tokenkey = mud.getTokenKey();
		
		this.otpcode = otpcode;
		this.registrationmode =mud.getReg_mode();
		
         

		// Email mode sends the stored email. Any other mode needs the contact in "code:number"
		// form and sends the parts joined, so "1:5550100" becomes "15550100".
		if(mud.getReg_mode().equalsIgnoreCase("email"))
		{
			         String email=mud.getUserEmailId();
			           this.email_phone= email;
		}
		else
		{
			String contact = mud.getUserContac();
			String[] conts = contact.split(":");
			String code = conts[0];
			String number = conts[1];
			this.email_phone=code+number;
		}
		
		
		
	}

}
