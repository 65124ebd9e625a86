/*
 * Holds three button flags as Strings, nested in UpdateAdvance under "ButtontextAdvance"; it uses
 * the same keys as UpdateButton, but keeps them as text.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class ButtontextAdvance {
	

	@SerializedName("isdownload")
	public String isdownload;
	@SerializedName("islater")
	public String islater;
	@SerializedName("isnothanks")
	public String isnothanks;
}
