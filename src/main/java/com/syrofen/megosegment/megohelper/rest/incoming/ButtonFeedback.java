/*
 * Holds a feedback dialog's three button flags as Strings, nested in FeedBack_Config under
 * "buttontext"; a missing key leaves its field null.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class ButtonFeedback {
	@SerializedName("iscancel")
	public String iscancel;
	@SerializedName("islater")
	public String islater;
	@SerializedName("issubmit")
	public String issubmit;
}
