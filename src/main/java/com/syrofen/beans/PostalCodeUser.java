/*
 * Postal code rules for one country as text: country name, format, ISO code, a note and a regex
 * pattern kept as a string.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostalCodeUser {
	@Expose
	@SerializedName("Country")
	public String Country;
	@Expose
	@SerializedName("Format")
	public String Format;
	@Expose
	@SerializedName("ISO")
	public String ISO;
	@Expose
	@SerializedName("Note")
	public String Note;
	@Expose
	@SerializedName("Regex")
	public String Regex;

}
