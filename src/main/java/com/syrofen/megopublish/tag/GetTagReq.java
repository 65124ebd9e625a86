/*
 * Gson-mapped request fields for the getCatTags action, with store id, token key and mewardid read
 * from MainApplication when an instance is created.
 */
package com.syrofen.megopublish.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class GetTagReq {

	@SerializedName("storeid")
	@Expose
	public String storeid = "1";
	@SerializedName("action")
	@Expose
	public String action = "getCatTags";

	@SerializedName("tokenkey")
	@Expose
	public String tokenkey = MainApplication.getTokenKey();
	@SerializedName("mewardid")
	@Expose
	public String mewardid = MainApplication.getMewardId();
	public GetTagReq(){

		// Field initializers run first, so the default "1" is always replaced by MainApplication's
		// store id.
		storeid = MainApplication.getStoreId();
	}
}
