/*
 * Holds per-field address flags read from JSON, where each int flag counts as on only when it
 * equals 1; any other value, including the default 0, reads as off.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AddressFeilds {
	@Expose
	@SerializedName("addressline1")
	public int addressline1;
	@Expose
	@SerializedName("addressline2")
	public int addressline2;
	@SerializedName("city")
	public int city;
	@SerializedName("state")
	public int state;
	@SerializedName("country")
	public int country;
	@SerializedName("postalcode")
	public int postalcode;

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	public boolean isEnabled() {
		return isEnabled == 1;
	}

	public boolean isAddLine1Enabled() {
		return addressline1 == 1;
	}

	public boolean isAddLine2Enabled() {
		return addressline2 == 1;
	}

	public boolean isCityEnabled() {
		return city == 1;
	}

	public boolean isStateEnabled() {
		return state == 1;
	}

	public boolean isCountryEnabled() {
		return country == 1;
	}

	public boolean isPCodeEnabled() {
		return postalcode == 1;
	}
}
