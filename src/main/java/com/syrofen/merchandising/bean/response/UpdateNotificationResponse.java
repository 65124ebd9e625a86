/*
 * Update notification reply: a string onSuccess status and the list of UpdateItem details.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateNotificationResponse {

	@SerializedName("onSuccess")
	public String status;
	
	@SerializedName("details")
	public List<UpdateItem> updateItems;
}
