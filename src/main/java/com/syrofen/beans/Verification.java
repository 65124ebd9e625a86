/*
 * Gson fills email_verification from its key; it stays null when the config has no such object.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Verification settings under the "verification" key of the config.
 */
public final class Verification {

	@Expose
	@SerializedName("email_verification")
	public EmailVerification email_verification;
}
