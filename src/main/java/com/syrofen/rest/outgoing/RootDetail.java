/*
 * Maps a JSON object carrying a version, shop settings, a page of MecomMainView items under
 * "data", a total count and a page title. Fields with initializers keep those defaults when the
 * JSON lacks their keys.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.ShopSetting;

import java.util.Collection;

@SuppressWarnings("unused")
public class RootDetail {

	
	/**
	 * Gives shopSettings a non-null ShopSetting, so it stays set when the JSON has no
	 * "shop_settings" key.
	 */
	public RootDetail() {
		this.shopSettings=new ShopSetting();
	}
	
	
	
	@Expose
	@SerializedName("version")
	public String version;
	
	/**
	 * The JSON key custom_field is held in a field named is_customeenable.
	 */
	@Expose
	@SerializedName("custom_field")
	public String is_customeenable="0";
	
	@Expose
	@SerializedName("show_image")
	public String show_image="0";
	
	
	@Expose
	@SerializedName("product_view")
	public String product_view="2";
	@Expose
	@SerializedName("msg")
	public String msg;
	
	
	@Expose
	@SerializedName("sellerstatus")
	public String sellerstatus="open";
	
	
	/**
	 * Two open-time fields are mapped from different keys, "NextOpenTime" and "next_open_time",
	 * each with its own default.
	 */
	@Expose
	@SerializedName("NextOpenTime")
	public String NextOpenTime="NA";
	
	@Expose
	@SerializedName("next_open_time")
	public String next_open_time="12 AM";
	
	@Expose
	@SerializedName("shop_settings")
	public ShopSetting shopSettings;
	
	@Expose
	@SerializedName("data")
	public Collection<MecomMainView>mecomItems;
	
	@Expose
	@SerializedName("totlecount")
	public int	totlecount;
	
	@Expose
	@SerializedName("pagetitle")
	public String pagetitle;
	
}
