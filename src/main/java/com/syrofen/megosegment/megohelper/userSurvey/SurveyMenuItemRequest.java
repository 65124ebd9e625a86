/*
 * Request body for the items of one survey menu entry. Gson writes the action menuSurveyDetail,
 * the entry's box id under boxid, and the mewardid and tokenkey read from AuthorisedPreference
 * when the request is constructed.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SurveyMenuItemRequest {

	@SerializedName("mewardid")
	public String mewardid="";

	@SerializedName("action")
	public String action="menuSurveyDetail";

	@SerializedName("boxid")
	public String master_box_id="";

	@SerializedName("tokenkey")
 	public String tokenkey="";

	public SurveyMenuItemRequest(Context context, String master_box_Id) {
		AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
		this.mewardid=authorisedPreference.getMewardId();
		this.tokenkey=authorisedPreference.getTokenKey();
		this.master_box_id=master_box_Id;
	}
}
