/*
 * Login section holding the login requirement rules and the multiple login rules; either stays
 * null when absent.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Login {

	@Expose
	@SerializedName("loginrequirment")
	public LoginRequirement login_req;

	@Expose
	@SerializedName("requiremultilogin")
	public MultipleLogin multi_login;
}
