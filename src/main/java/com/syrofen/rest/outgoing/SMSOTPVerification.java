/*
 * Builds an "OTPCode_verification" request body. The user id and token come from MegoUserData, the
 * phone and code come from the caller, an encrypted copy of the phone is added, and the mac id is
 * read from AuthorisedPreference. Fields that are never filled keep "NA".
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouserutil.SharedEncryption;

import java.security.GeneralSecurityException;

public final class SMSOTPVerification {

	
	
	@SerializedName("action")
	@Expose
	public String action="OTPCode_verification";
	
	
	
	@SerializedName("mewardid")
	@Expose
	public String mewardid="NA";
	
	@SerializedName("tokenkey")
	@Expose
	public String tokenkey="NA";
	
	
	@SerializedName("phone")
	@Expose
	  public String phone ="NA";
	
	
	@SerializedName("otpcode")
	@Expose
	  public String otpcode ="NA";
	
	@SerializedName("macid")
	@Expose
	public String macid = "NA";

	@SerializedName("encript_phone")
	@Expose
	public String encript_phone = "NA";
	
	public SMSOTPVerification(Context context,String phone,String otpcode) {
		
		AuthorisedPreference preference = new AuthorisedPreference(context);
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		
		this.mewardid = megoUserData.getMewardId();
		this.tokenkey = megoUserData.getTokenKey();
		this.phone    =phone;
		this.otpcode  =otpcode;
		// If encryption throws a GeneralSecurityException, the trace is printed and encript_phone
		// stays "NA", so the request object is still built.
		try {
			encript_phone = SharedEncryption.encryptStack("ENCRYPTION_KEY_PLACEHOLDER", phone);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		// Reads the value stored under "mac_id", the same key that UpdateAuthorizationRequest
		// fills when it finds it empty.
		macid = preference.getString("mac_id");
		
	}
	
	
}
