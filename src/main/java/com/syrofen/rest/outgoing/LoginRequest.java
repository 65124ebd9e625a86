/*
 * Builds the UserLogin request. Both constructors fill device_id from the stored pushdeviceid and
 * macid from the stored mac_id; they differ only in where the credentials come from. The channel,
 * email and password fields keep their "NA" defaults unless the caller assigns them after
 * construction.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;

/**
 * Use: Carry Login Request Detail
 * 
 *
 */
public final class LoginRequest {

    @Expose
    @SerializedName("channel")
    public String channel = "NA";

    /**
     * Serialized under the key "email" even though the field is named emailid.
     */
    @Expose
    @SerializedName("email")
    public String emailid = "NA";

    @Expose
    @SerializedName("password")
    public String password = "NA";

    @Expose
    @SerializedName("action")
    public String action = "UserLogin";

    @Expose
    @SerializedName("mewardid")
    public String mewardid = "NA";

    @Expose
    @SerializedName("device_id")
    public String device_id = "NA";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = "NA";

    @Expose
    @SerializedName("macid")
    public String macid = "NA";

    /**
     * Always takes the credentials from MegoUserData, as the two-argument form does for TYPE_APP.
     */
    public LoginRequest(Context context) {
	AuthorisedPreference preference = new AuthorisedPreference(context);
	MegoUserData userData = MegoUserData.getInstance(context);
	mewardid = userData.getMewardId();
	tokenkey = userData.getTokenKey();
	System.out.println("LoginRequest.LoginRequest pushdeviceid " + preference.getString("pushdeviceid"));
	device_id = preference.getString("pushdeviceid");
	macid = preference.getString("mac_id");
    }

    /**
     * type selects the credential source: MegoAuthorizer.TYPE_APP reads MegoUserData, and any
     * other value reads the mevomeward and mevotokenkey preferences.
     */
    public LoginRequest(Context context,int type) {
	AuthorisedPreference preference = new AuthorisedPreference(context);
	MegoUserData userData = MegoUserData.getInstance(context);

	if(type == MegoAuthorizer.TYPE_APP) {
		mewardid = userData.getMewardId();
		tokenkey = userData.getTokenKey();
	}else {
		mewardid = preference.getString("mevomeward");
    	tokenkey = preference.getString("mevotokenkey");
	}

	System.out.println("got meward id is here "+mewardid);


    System.out.println("LoginRequest.LoginRequest pushdeviceid " + preference.getString("pushdeviceid"));
    device_id = preference.getString("pushdeviceid");
    macid = preference.getString("mac_id");
}

}
