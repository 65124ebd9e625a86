/*
 * Per-field display settings read by Gson, one String per contact input; the JSON key "location"
 * fills map. The "Na" and "NA" defaults remain when a key is absent, and MegoSurveyUserInfo then
 * does not switch that input on.
 */
package com.syrofen.megohelper.userSurvey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MegoUserItems {
	
	@SerializedName("firstname")
	@Expose
	public String firstname="Na";
	
	@SerializedName("lastname")
	@Expose
	public String lastname="Na";
	
	@SerializedName("email")
	@Expose
	public String email="Na";
	
	@SerializedName("phone")
	@Expose
	public String phone="Na";
	
	@SerializedName("location")
	@Expose
	public String map="Na";
	
	@SerializedName("custom_label")
	@Expose
	public String custom_label="NA";
}
