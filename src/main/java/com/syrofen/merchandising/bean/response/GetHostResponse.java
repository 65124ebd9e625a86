/*
 * Host lookup reply; both serverlinks and version are parsed into the same ServerLinks shape.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class GetHostResponse {

	@SerializedName("serverlinks")
	public ServerLinks links;
	
	@SerializedName("version")
	public ServerLinks linksVersion;
}
