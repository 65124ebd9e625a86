/*
 * Gson fills configDetails from the "config_details" object; a reply without that key leaves it
 * null.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the "RegistrationConfig" action; stored whole as JSON in MegoUserData.
 */
public final class RegConfig {

	@Expose
	@SerializedName("config_details")
	public ConfigDetails configDetails;
}
