/*
 * Request body for one of several product listing calls. The constructor picks the action from a
 * small integer code, then reads the token key, id and store id from MainApplication; page_boxid
 * is left for the caller.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class ProductsLatest {
	@Expose
	@SerializedName( "os" )
	public String os="Android";
	@Expose
	@SerializedName( "action" )
	public String action;
	@Expose
	@SerializedName( "tokenkey" )
	public String tokenkey;
	@Expose
	@SerializedName( "mewardid" )
	public String mewardid;
	@Expose
	@SerializedName("storeid")
	public String storeid;
	@Expose
	@SerializedName("page_boxid")
	public String page_boxid;




	/**
	 * Codes 0 to 4 map to popularproduct, latestproduct, topselling, LPRProducts and
	 * recentlyviewproduct; any other value, such as 5, leaves action null.
	 */
	public ProductsLatest(int i) {
			if (i==0) {
				action = "popularproduct";
			} else if (i==1) {
				action = "latestproduct";

			} else if (i==2) {
				action = "topselling";

		      } else if (i==3) {
				action = "LPRProducts";

		      }
		else if (i==4) {
				action = "recentlyviewproduct";

		}
		this.tokenkey = MainApplication.getTokenKey();
		this.mewardid = MainApplication.getMewardId();
		this.storeid=MainApplication.getStoreId();

	}
	
	
	
}
