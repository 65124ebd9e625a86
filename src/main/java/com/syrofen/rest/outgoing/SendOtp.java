/*
 * Body of a "Send_OTPCode" request. The constructor fills only the id and token from
 * AuthorisedPreference. The caller must set countrycode, phone or email, and msg_format_val, or
 * they stay null; by default, Gson leaves null fields out of the JSON it writes.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SendOtp {

	@SerializedName("action")
	@Expose
	public String action="Send_OTPCode";
	
	@SerializedName("user_type")
	@Expose
	public String user_type="user";
	
	
	@SerializedName("msg_format")
	@Expose
	public String msg_format="#";
	
	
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
	public String mewardid;
	
	@SerializedName("tokenkey")
	@Expose
	public String tokenkey;
	 
	@SerializedName("msg_format_val")
	@Expose
	public String msg_format_val;
	
	
	/**
	 * Only the id and token are set here. The other non-constant fields are left for the caller.
	 */
	public SendOtp(Context context) {
		
		AuthorisedPreference preference=new AuthorisedPreference(context);
		mewardid=preference.getMewardId();
		tokenkey=preference.getTokenKey();
	}
	
	
}
