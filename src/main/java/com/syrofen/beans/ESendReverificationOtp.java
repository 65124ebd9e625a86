/*
 * Request body for sending a re-verification code, filled from stored user data; fields start as
 * "NA" until the constructor overwrites them.
 */
package com.syrofen.beans;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public class ESendReverificationOtp {

	@Expose
	@SerializedName("action")
	public String action = "Send_OTPCode_Reverification";
	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";
	@Expose
	@SerializedName("email_phone")
	public String email_phone = "NA";
	@Expose
	@SerializedName("registrationmode")
	public String registrationmode = "NA";

	public ESendReverificationOtp(Context context) {
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		this.mewardid = megoUserData.getMewardId();
		this.tokenkey = megoUserData.getTokenKey();
		this.registrationmode = megoUserData.getReg_mode();
		// The mode must be non-null here; "email" in any case selects the email address, any other
		// mode the phone.
		if (megoUserData.getReg_mode().equalsIgnoreCase("email")) {
			this.email_phone = megoUserData.getUserEmailId();
		} else {
			// The contact needs a colon: "a:b" yields "ab"; without one, reading index 1 throws.
			String phoneNumberSplitter[] = megoUserData.getUserContac().split(
					":");
			this.email_phone = phoneNumberSplitter[0] + phoneNumberSplitter[1];
		}
	}
}
