/*
 * Gson model for a login-permission reply holding one integer flag, zero when absent.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IsLoginResponse
{
	@Expose
	@SerializedName("allowlogin")
	public int allowlogin;
}
