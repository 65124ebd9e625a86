/*
 * Builds a "GetBackup" request body from stored user data; Gson writes the @Expose fields under
 * their @SerializedName keys, and any field left unset keeps "NA". The constructor copies the id,
 * token and registration mode, then chooses an email or phone value by that mode.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

@SuppressWarnings("unused")
public class RestoreRequest {

	
	@SerializedName("action")
	@Expose
	public String action="GetBackup";
	
	@SerializedName("mewardid")
	@Expose
	public String mewardid="NA";
	
	@SerializedName("tokenkey")
	@Expose
	public String tokenkey="NA";
	
	@SerializedName("email_phone")
	@Expose
	public String email_phone="NA";
	
	@SerializedName("version")
	@Expose
	public String version="NA";
	
	@SerializedName("registrationmode")
	@Expose
	public String registrationmode = "NA";
	
	public RestoreRequest(Context context) {
		
		MegoUserData data=MegoUserData.getInstance(context);
		mewardid=data.getMewardId();
		tokenkey=data.getTokenKey();
		registrationmode = data.getReg_mode() ;
		// Any mode other than "email", compared ignoring case, takes the contact branch.
		if(data.getReg_mode().equalsIgnoreCase("email"))
		{	email_phone = data.getUserEmailId() ; }
		else {
			// contact is stored as "<country code>:<number>"
			String[] contact = data.getUserContac().split(":") ;
			// The two parts are joined with no separator, so "91:9876543210" is sent as
			// "919876543210".
			email_phone=contact[0]+contact[1];
		}
		
	}
	
}
