package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target holding one String per module, keyed by JSON names with the prefixes helper_ and
 * event_, plus inventory and booking. Any key that is absent leaves its field null.
 */
public class ModuleHelperDataStatusResponse {

	/**
	 * Several Java names drop the key's prefix: help, survey, faq, feedBack and userQuery read
	 * helper_* keys, so search by the key, not the field.
	 */
	@SerializedName("helper_help")
	public String help;

	@SerializedName("helper_survey")
	public String survey;

	@SerializedName("helper_survey_menu")
	public String helper_survey_menu;

	@SerializedName("helper_tutorial")
	public String helper_tutorial;

	@SerializedName("helper_faqs")
	public String faq;

	@SerializedName("helper_feedback")
	public String feedBack;
	
	@SerializedName("helper_userquery")
	public String userQuery;
	
	@SerializedName("helper_rateus")
	public String helper_rateus;
	
	/**
	 * The event_* keys map to redeemHistory and coupon, without the prefix.
	 */
	@SerializedName("event_redeemhistory")
	public String redeemHistory;
	
	@SerializedName("event_coupon")
	public String coupon;

	@SerializedName("inventory")
	public String inventory;

	@SerializedName("booking")
	public String booking;

}
