/*
 * Builds a device update request. The constructor sets action to DeviceUpdate and copies mewardid
 * and tokenkey from AuthorisedPreference, and the caller sets deviceid.
 */
package com.syrofen.megopush.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class DeviceIdRequest {

    @SerializedName("action")
    public String action;

     public DeviceIdRequest(Context con) {
    	 this.action = "DeviceUpdate";
    	 AuthorisedPreference prefs = new AuthorisedPreference(con);
    	 this.mewardid = prefs.getMewardId();
    	 this.tokenkey = prefs.getTokenKey();
    	 // deviceid is still null here, because nothing in the constructor assigns it.
    	 System.out.println("125 hitting device update meward:: "+mewardid+" deviceID:: "+deviceid);
    	 
     }
    
    @SerializedName("mewardid")
    public String mewardid;
    @SerializedName("tokenkey")
    public String tokenkey;

    @SerializedName("deviceid")
    public String deviceid;

}
