/*
 * Builds the JSON body for a "ProfileRegistration" call. The constructors fill only the user id,
 * token and registration mode. Name, email, password, age group, gender, channel, user type and
 * custom fields are for the caller to set before serializing; otherwise they are sent as "NA" or
 * as an empty list.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;

import java.util.ArrayList;

public final class BasicSetupRequest {

	@Expose
	@SerializedName("action")
	public String action = "ProfileRegistration";

	@Expose
	@SerializedName("firstname")
	public String firstname = "NA";

	@Expose
	@SerializedName("lastname")
	public String lastname = "NA";

	@Expose
	@SerializedName("channel")
	public String channel = "NA";

	@Expose
	@SerializedName("email")
	public String emailid = "NA";

	@Expose
	@SerializedName("password")
	public String password = "NA";

	@Expose
	@SerializedName("agegroup")
	public String agegroup = "NA";

	@Expose
	@SerializedName("gender")
	public String gender = "NA";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	@Expose
	@SerializedName("type")
	public String type = "Registration";

	@Expose
	@SerializedName("user_type")
	public String user_type = "NA";

	@Expose
	@SerializedName("registrationmode")
	public String registrationmode = "NA";
	
	@Expose
	@SerializedName("encript_email")
	public String encript_email = "NA";
	
	@Expose
	@SerializedName("custom_fields")
	public ArrayList<ProfileCustomField> custom = new ArrayList<ProfileCustomField>();

	/**
	 * Takes the id, token and registration mode from MegoUserData; the AuthorisedPreference
	 * created here is not kept.
	 */
	public BasicSetupRequest(Context context) {

		MegoUserData mud = MegoUserData.getInstance(context);
		new AuthorisedPreference(context);

		this.mewardid = mud.getMewardId();
		this.tokenkey = mud.getTokenKey();
		this.registrationmode =mud.getReg_mode();

	}
	
    
	/**
	 * Chooses where the id and token come from based on appType, while the registration mode
	 * always comes from MegoUserData.
	 */
	public  BasicSetupRequest (Context context,int appType){
      MegoUserData mud = MegoUserData.getInstance(context);
      AuthorisedPreference pref = new AuthorisedPreference(context);
      
      // TYPE_MEVO reads the id and token through AuthorisedPreference's own getters.
      if(appType == MegoAuthorizer.TYPE_MEVO){
    	  mewardid = pref.getMewardId();
    	  tokenkey = pref.getTokenKey();
      }else if (appType ==MegoAuthorizer.TYPE_ECHO){
    	  mewardid = pref.getString("mevomeward");
    	  tokenkey = pref.getString("mevotokenkey");
      }else{
	      this.mewardid = mud.getMewardId();
	      this.tokenkey = mud.getTokenKey();
      }
      this.registrationmode =mud.getReg_mode();
      

	}

}
