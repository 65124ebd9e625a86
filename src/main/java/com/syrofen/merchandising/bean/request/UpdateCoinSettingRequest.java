/*
 * Updates the coin balance with order details. Two constructors fill the stored token key and
 * mewardID plus the caller's coins, mode, order id and product type.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateCoinSettingRequest {

	@SerializedName("action")
	public String action = "Updatecoins";
	@SerializedName("tokenkey")
	public String tokenKey;
	@SerializedName("mewardid")
	public String mewardID;
	/**
	 * The first constructor leaves the title as "coins", while the second one replaces it with the
	 * caller's value.
	 */
	@SerializedName("title")
	public String title = "coins";
	@SerializedName("coins")
	public String coins;
	@SerializedName("mode")
	public String mode;
	/**
	 * The field names here match their snake_case JSON keys exactly.
	 */
	@SerializedName("order_id")
	public String order_id;
	@SerializedName("product_type")
	public String product_type;
	
	public UpdateCoinSettingRequest(Context context, String coins, String mode, String order_id, String product_type) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		this.tokenKey = aPreference.getTokenKey();
		this.mewardID = aPreference.getMewardId();
		this.coins = coins;
		this.mode = mode;
		this.order_id = order_id;
		this.product_type = product_type;
	}
	
	/**
	 * This constructor repeats the five-argument one and then overwrites title, so passing null
	 * sends a null title instead of "coins".
	 */
	public UpdateCoinSettingRequest(Context context, String coins, String mode, String order_id, String product_type,String title) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		this.tokenKey = aPreference.getTokenKey();
		this.mewardID = aPreference.getMewardId();
		this.coins = coins;
		this.mode = mode;
		this.order_id = order_id;
		this.product_type = product_type;
		this.title = title;
	}
}
