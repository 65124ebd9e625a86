/*
 * Reply to a feature deletion request, carrying only the server message.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class DeleteFeatureResponse {
	
	@SerializedName("msg")
	public String msg;

}
