/*
 * Builds the JSON body for a "Send_OTP_Verification" call. It carries a phone number, the OTP
 * entered for it, the stored email and an encrypted copy of the phone, along with the user's id
 * and token from MegoUserData.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megouserutil.SharedEncryption;

import java.security.GeneralSecurityException;

public final class ESMSOTPVerification {
	
	@Expose
	@SerializedName("action")
	public String action = "Send_OTP_Verification";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";
	
	@Expose
	@SerializedName("phone")
	public String phone ="NA";
	
	@Expose
	@SerializedName("otpcode") 
	public String otpcode = "NA";
	
	@Expose
	@SerializedName("email") 
	public String email = "NA";
	
	@Expose
	@SerializedName("encript_phone") 
	public String encript_phone = "NA";
	
	
	public ESMSOTPVerification(Context context,String phone, String otpcode) {
		MegoUserData mud = MegoUserData.getInstance(context);

		this.mewardid = mud.getMewardId();
		this.tokenkey = mud.getTokenKey();
		this.phone = phone;
		this.otpcode = otpcode;
		this.email =mud.getUserEmailId();
		
		
		
		
		
		 // Encrypts the phone with SharedEncryption.encryptStack under a fixed key string. If this
		 // throws GeneralSecurityException, the trace is printed and encript_phone stays "NA", so
		 // construction still completes.
		 try {
			this.encript_phone = SharedEncryption.encryptStack(
					"YOUR_ENCRYPTION_KEY", phone);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		
	}

}
