/*
 * Gson target holding one "msg" string, read into the field named Massage.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class FeedSubmitValue {
	@SerializedName("msg")
	public String Massage;
}
