/*
 * Builds the ProfilepicDelete request; it carries only the action name plus the meward id and
 * token key, which the constructor reads from MegoUserData.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public class PictureDeleteRequest {
 
		@Expose
	    @SerializedName("action")
	    public String action = "ProfilepicDelete";

	    @Expose
	    @SerializedName("mewardid")
	    public String mewardid = "NA";

	    @Expose
	    @SerializedName("tokenkey")
	    public String tokenkey  = "NA";

	    
	    public PictureDeleteRequest(Context context) {
	    	
	    MegoUserData userData = MegoUserData.getInstance(context);
	    
	    mewardid = userData.getMewardId();
	    tokenkey = userData.getTokenKey();

	}
}
