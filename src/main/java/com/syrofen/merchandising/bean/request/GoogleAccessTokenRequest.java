/*
 * Describes a Google access token request. The action, client id, client secret and refresh token
 * fields are all set by fixed initial values, and nothing in the class reassigns them.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class GoogleAccessTokenRequest {

	@SerializedName("action")
	public String action = "GoogleAccessToken";
	@SerializedName("clientid")
	public String clientID = "YOUR_CLIENT_ID";
	@SerializedName("clientsecret")
	public String clientSecret = "YOUR_CLIENT_SECRET";
	@SerializedName("refreshtoken")
	public String refreshToken = "YOUR_REFRESH_TOKEN";

	public GoogleAccessTokenRequest(Context context, String mewardId,
			String tokenKey, String secretKey) {
	}

}
