/*
 * Gson model for a channel reply: a numeric version, the channel bean, and the chooser fields read
 * from the choosefields key.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.beans.Fields;
import com.syrofen.beans.GetChannelBean;

public final class GetChannelResponse 
{
	@Expose
	@SerializedName("version")
	public int version;
	@Expose
	@SerializedName("channel")
	public GetChannelBean channel;
	@Expose
	@SerializedName("choosefields")
	public Fields fields;
}
