/*
 * Builds the JSON body for a "ProfileDetails" call. It identifies the user by id, token,
 * registration mode, and email or phone, read from MegoUserData. Both constructors produce the
 * same fields: the second never reads its appType argument, and the AuthorisedPreference it
 * creates is not kept.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;
import android.util.Patterns;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;

public final class FetchProfileDetails {
	
	@Expose
	@SerializedName("action")
	public String action = "ProfileDetails";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";
	
	@Expose
	@SerializedName("email_phone")
	public String  email_phone= "NA";
	
	@Expose
	@SerializedName("registrationmode") 
	public String registrationmode = "NA";
	

	public  FetchProfileDetails (Context context){
      MegoUserData mud = MegoUserData.getInstance(context);
     
      this.mewardid = mud.getMewardId();
      this.tokenkey = mud.getTokenKey();
      this.registrationmode =mud.getReg_mode();
      
      
		if(mud.getReg_mode().equalsIgnoreCase("email"))
		{
                   if(Patterns.EMAIL_ADDRESS.matcher(mud.getUserEmailId()).matches())
                   {
                	   this.email_phone= mud.getUserEmailId();  
                   }
                   else
                   {
                	   this.email_phone= "";  
                   }
		}
		else  if(mud.getReg_mode().equalsIgnoreCase("sms"))
		{
			                // Expects the contact as "code:number"; "91:98765" gives "9198765".
			                String contact = mud.getUserContac();
			
			                String[] conts = contact.split(":");
			                String code = conts[0];
			                String number = conts[1];
			                this.email_phone=code+number;
		}

	}
	
	/**
	 * Gives the same result as the one-argument constructor for every appType.
	 */
	public  FetchProfileDetails (Context context,int appType){
	      MegoUserData mud = MegoUserData.getInstance(context);
	      new AuthorisedPreference(context);
	      
      
	        this.mewardid = mud.getMewardId();
	        this.tokenkey = mud.getTokenKey();
	     this.registrationmode =mud.getReg_mode();
	      
		// Applies the same email pattern check and sms joining as the one-argument constructor.
		if(mud.getReg_mode().equalsIgnoreCase("email"))
		{
                   if(Patterns.EMAIL_ADDRESS.matcher(mud.getUserEmailId()).matches())
                   {
                	   this.email_phone= mud.getUserEmailId();  
                   }
                   else
                   {
                	   this.email_phone= "";  
                   }
		}
		else  if(mud.getReg_mode().equalsIgnoreCase("sms"))
		{
			                String contact = mud.getUserContac();
			
			                String[] conts = contact.split(":");
			                String code = conts[0];
			                String number = conts[1];
			                this.email_phone=code+number;
		}

	}
   
	

}
