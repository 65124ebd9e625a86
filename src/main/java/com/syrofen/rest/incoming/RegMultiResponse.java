/*
 * Gson model for a registration reply. The id, token key and role default to NA and
 * registration_status to empty, so omitted fields keep these defaults instead of null.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.SerializedName;

public final class RegMultiResponse
{
	@SerializedName("status")
	public int status;
	@SerializedName("msg")
	public String msg;
	@SerializedName("mewardid")
	public String mewardid = "NA";
	@SerializedName("tokenkey")
	public String tokenkey = "NA";
	@SerializedName("registration_status")
	public String registration_status = "";
	@SerializedName( "role" )
	public String role = "NA";
	@SerializedName("store_id")
	public String storeid;
}
