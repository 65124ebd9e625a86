/*
 * Builds the JSON body for an "AddressNoVerification" call. It pairs a phone number and country
 * code with the user's id and token, which it reads from the shared MegoUserData instance. Any
 * field the constructor leaves unset keeps the placeholder "NA".
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public final class AddressNoverificationRequest {
	
	@Expose
	@SerializedName("action")
	public String action = "AddressNoVerification";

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
	
	
	/**
	 * Prints the phone and country code to standard output, then stores both exactly as passed in.
	 */
	public AddressNoverificationRequest(Context context,String phone, String countrycode) {
		System.out.println("AddressNoverificationRequest.AddressNoverificationRequest "+phone+"  "+countrycode);
		MegoUserData mud = MegoUserData.getInstance(context);

		this.mewardid = mud.getMewardId();
		this.tokenkey = mud.getTokenKey();
		this.phone = phone;
		this.countrycode = countrycode;
		
		
	}

}
