/*
 * Builds the JSON body for an "OtpVerificationAddress" call, which submits the OTP received for a
 * phone number. It sends the OTP with the user's id and token, both read from MegoUserData. Each
 * field holds "NA" until the constructor assigns it.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public final class AddressOTPVerification {
	
	@Expose
	@SerializedName("action")
	public String action = "OtpVerificationAddress";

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
	@SerializedName("otpcode")
	public String otpcode = "NA";
	
	/**
	 * Only the phone, not the OTP, is printed to standard output.
	 */
	public AddressOTPVerification(Context context,String phone, String otpcode) {
		System.out.println("AddressOTPVerification.AddressOTPVerification "+phone);
		MegoUserData mud = MegoUserData.getInstance(context);

		this.mewardid = mud.getMewardId();
		this.tokenkey = mud.getTokenKey();
		this.phone = phone;
		this.otpcode = otpcode;
		
		
	}
}
