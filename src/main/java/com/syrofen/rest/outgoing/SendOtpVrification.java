/*
 * Body of a "Send_OTP_Verification" request. The constructor sets the id and token. The caller
 * fills countrycode, phone or email, otpcode and encript_phone through the public fields.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;

public class SendOtpVrification {

	
	/**
	 * Although action, mewardid and tokenkey are private, Gson reads fields reflectively, so they
	 * are still serialized.
	 */
	@SerializedName("action")
	@Expose
	private String action="Send_OTP_Verification";
	
	@SerializedName("user_type")
	@Expose
	public String user_type="user";
	
	
	@SerializedName("countrycode")
	@Expose
	public String countrycode;
	
	@SerializedName("phone")
	@Expose
	public String phone;
	
	@SerializedName("email")
	@Expose
	public String email;
	
	@SerializedName("mewardid")
	@Expose
	private String mewardid;
	
	@SerializedName("tokenkey")
	@Expose
	private String tokenkey;
	
	
	@SerializedName("otpcode")
	@Expose
	public String otpcode;
	
	@SerializedName("encript_phone")
	@Expose
	public String encript_phone;
			
	public SendOtpVrification(Context context) {
	AuthorisedPreference preference	=new AuthorisedPreference(context);
	// The id and token are read from static getters on MainApplication.
	mewardid=MainApplication.getMewardId();
	tokenkey=MainApplication.getTokenKey();
	
	}
	
}
