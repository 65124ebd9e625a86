/*
 * Builds the ProfilepicUpload request. The constructor fills the meward id and token key from
 * MegoUserData, while profilepic stays "NA" until the caller sets it before sending.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public class ProfilePicUpdate {
 
		@Expose
	    @SerializedName("action")
	    public String action = "ProfilepicUpload";

	    @Expose
	    @SerializedName("mewardid")
	    public String mewardid = "NA";

	    @Expose
	    @SerializedName("tokenkey")
	    public String tokenkey  = "NA";

	    @Expose
	    @SerializedName("profilepic")
	    public String profilepic = "NA";

	    public ProfilePicUpdate(Context context) {
	    	
	    MegoUserData userData = MegoUserData.getInstance(context);
	    
	    mewardid = userData.getMewardId();
	    tokenkey = userData.getTokenKey();

	}
}
