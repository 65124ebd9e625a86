/*
 * Request body for location history. The constructor fills only macid, so the caller must set
 * latitude and longitude before the request is serialized.
 */
package com.syrofen.megopush.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopush.slave.utility.Utility;

public class LocationUpdateRequest {

	public LocationUpdateRequest(Context con) {

		this.macid = Utility.getMacAddress(con);
		System.out.println("location getMac " + macid);
	}

	@Expose
	@SerializedName("latitude")
	public String latitude;

	@Expose
	@SerializedName("longitude")
	public String longitude;

	@Expose
	@SerializedName("macid")
	public String macid;
	
	@SerializedName("type")
	public String type ="locationhistory";

}
