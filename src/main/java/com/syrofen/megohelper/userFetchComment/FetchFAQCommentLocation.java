/*
 * Holds a latitude and longitude pair as strings, which Gson maps to and from the "latitude" and
 * "longitude" keys.
 */
package com.syrofen.megohelper.userFetchComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Class FetchFAQCommentLocation.
 */
public class FetchFAQCommentLocation {
@SerializedName("latitude")
@Expose
public String latitude;
@SerializedName("longitude")
@Expose
public String longitude;


public FetchFAQCommentLocation(String latitude,String longitude){
	
	this.latitude=latitude;
	this.longitude=longitude;

}
}
