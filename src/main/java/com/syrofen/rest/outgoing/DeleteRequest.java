/*
 * Builds the JSON body for a "MeUserDelete" call. It identifies the user by id, token,
 * registration mode, and email or phone, all read from MegoUserData.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public final class DeleteRequest {
	
	@Expose
	@SerializedName("action")
	public String action = "MeUserDelete";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";
	
	@Expose
	@SerializedName("registrationmode") 
	public String registrationmode = "NA";
	
	@Expose
	@SerializedName("email_phone") 
	public String email_phone = "NA";
	
	public DeleteRequest(Context context) {
		
		MegoUserData mud = MegoUserData.getInstance(context);

		this.mewardid = mud.getMewardId();
		this.tokenkey = mud.getTokenKey();
		this.registrationmode =mud.getReg_mode();
		
		

		
 
		// Email mode sends the stored email. Otherwise, a stored contact other than "NA" is split
		// on ':' and joined, so "44:7700" becomes "447700". A contact of "NA" leaves email_phone
		// as "NA".
		if(mud.getReg_mode().equalsIgnoreCase("email"))
		{
			         String email=mud.getUserEmailId();
			           this.email_phone= email;
		}
		
		else if((!mud.getUserContac().equalsIgnoreCase("NA"))){
			String contact = mud.getUserContac();
			String[] conts = contact.split(":");
			String code = conts[0];
			String number = conts[1];
			this.email_phone=code+number;
		}

		
	   
		
	}

}
