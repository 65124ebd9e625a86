/*
 * Gson holder of two field-setting groups: JSON key "all_user" fills mego_user, and "mego_user"
 * fills mego_users.
 */
package com.syrofen.megohelper.userSurvey;

import com.google.gson.annotations.SerializedName;

public class MeInputUser {
	
	@SerializedName("all_user")
	public MegoUserItems mego_user;
	
	@SerializedName("mego_user")
	public MegoUserItems mego_users;
	
}
