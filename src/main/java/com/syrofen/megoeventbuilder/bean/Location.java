/*
 * Gson-mapped geofence point: the lat, lng and radius keys arrive as strings, while ruleid and
 * eventid map by their field names.
 */
package com.syrofen.megoeventbuilder.bean;

import com.google.gson.annotations.SerializedName;

public class Location {

	@SerializedName("lat")
	public String latitude;
	
	@SerializedName("lng")
   public String longitude;
	
	@SerializedName("radius")
   public String radius;
	
	public String ruleid,eventid;
	
}
