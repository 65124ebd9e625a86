/*
 * Request body for a couponList call of coupon_reward type. The token key and id are read from
 * MainApplication each time an instance is created, so a new instance picks up the current login.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class GetCouponList 
{
		@Expose
		@SerializedName("action")
		public String action = "couponList";
		@Expose
		@SerializedName("tokenkey")
		public String tokenkey = MainApplication.getTokenKey();
		@Expose
		@SerializedName("mewardid")
		public String mewardid = MainApplication.getMewardId();
		@Expose
		@SerializedName("type")
		public String type = "coupon";
		@Expose
		@SerializedName("list_type")
		public String list_type ="coupon_reward";
}
