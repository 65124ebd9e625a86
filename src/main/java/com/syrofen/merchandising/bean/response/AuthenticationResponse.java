/*
 * Gson target for an authentication reply holding the mewardid, token key and install date, all as
 * strings.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class AuthenticationResponse {

	@SerializedName("mewardid")
	public String mewardID;
	
	@SerializedName("tokenkey")
	public String tokenKey;
	
	@SerializedName("app_installed_date")
	public String appInstalledDate;
}
