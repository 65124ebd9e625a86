/*
 * Builds the JSON body for a "SetBackup" call. It identifies the user by id, token, registration
 * mode, and email or phone. The version, data and type fields are not set here and stay "NA"
 * unless the caller assigns them after construction.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public class BackupRequest {

	@Expose
	@SerializedName("action")
	public String action = "SetBackup";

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
	@SerializedName("version")
	public String version = "NA";

	@Expose
	@SerializedName("data")
	public String data = "NA";

	@Expose
	@SerializedName("type")
	public String type = "NA";

	@Expose
	@SerializedName("registrationmode") 
	public String registrationmode = "NA";

	public BackupRequest(Context context) {
		
		MegoUserData mud = MegoUserData.getInstance(context);
		this.mewardid = mud.getMewardId();
		this.tokenkey = mud.getTokenKey();
		this.registrationmode =mud.getReg_mode();
		
      
		// The "email" mode, in any case, sends the stored email. Every other mode expects the
		// stored contact in "code:number" form and sends the two parts joined, so "91:98765"
		// becomes "9198765".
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
