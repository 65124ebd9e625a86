/*
 * Gson target for the coin settings reply: per-currency point sets plus start, expiry and server
 * dates, an expiry status and a points-days value, all kept as strings.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoinsSettingResponce 
{
	
	@Expose
	@SerializedName("coins_points")
	public ArrayList<CoinSetPoints> coins_points;

	@Expose
	@SerializedName("setting_start_date")
	public String setting_start_date;
	
	@Expose
	@SerializedName("setting_expiry_date")
	public String setting_expiry_date;
	
	@Expose
	@SerializedName("server_current_date")
	public String server_current_date;
	
	
	@Expose
	@SerializedName("expiry_limit_status")
	public String expiry_limit_status;
	
	/**
	 * Carries no annotations, so a default Gson maps it by this field name as written.
	 */
	public String  coin_redemption_bills_percentage;
	
	
	@Expose
	@SerializedName("points_days")
	public String points_days;
}
