/*
 * Gson model for a restore reply whose payload arrives as a single string alongside its type.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestoreResponse
{
	@Expose
	@SerializedName( "type" )
	public String type;
	@Expose
	@SerializedName( "data" )
	public String data;
}
