/*
 * Gathers, as string constants, the action names sent to the rest services and the kinds of
 * landing page content. The action names cover authentication, login, profile registration, app
 * deletion, password recovery, campaigns, channels and coin calls.
 */
package com.syrofen.megoeventbuilder.util;

/**
 *
 * Class that contain all constants required for rest services 
 *
 */
public  class RestConstant {

	public static final String ACTION_AUTHENTICATION        ="Authentication";
	public static final String ACTION_LOGIN                 = "UserLogin";
	public static final String ACTION_APP_DELETE            = "AppDelete";
	public static final String ACTION_PROFILE_REG           = "ProfileRegistration";
	/**
	 * Holds the same string as ACTION_PROFILE_REG, so both constants send the same action name.
	 */
	public static final String ACTION_PROFILE_SETUP         = "ProfileRegistration";
	public static final String ACTION_FORGET_PASS           = "ForgetPassword";
	
	public static final String ACTION_IS_REGISTERED         = "IsRegistrated";
	public static final String ACTION_PROFILE_DETAILS       = "ProfileDetails";
	public static final String ACTION_REG_CONFIG            = "RegistrationConfig";
	public static final String ACTION_GETCAMPAIGN           = "getCampaign";
	public static final String ACTION_GETCREDITS            = "Getcoins";
	public static final String ACTION_UPDATED_PURCHEASED    = "FeaturePurchase";
	public static final String ACTION_GET_CHANNEL           = "GetChannel";
	/**
	 * The four landing page kinds: text only, media only, custom, or text and media together.
	 */
	public static final String LANDING_PAGE_TEXT            = "text";
	public static final String LANDING_PAGE_MEDIA           = "media";
	public static final String LANDING_PAGE_CUSTOM          = "custom";
	public static final String LANDING_PAGE_TEXT_MEDIA_BOTH = "textmediaboth";
	/**
	 * These differ from ACTION_GETCREDITS, which sends Getcoins; they send the purchase, purchase
	 * update, earn history and redeem history actions.
	 */
	public static final String ACTION_GETCOINS              = "CoinsPurchase";
	public static final String ACTION_UPDATECOINS           = "CoinsPurchaseUpdate";
	public static final String ACTION_HISTORY               = "coinEarnHistory";
	public static final String ACTION_REDEEMCOINS           = "coinRedeemHistory";
    
	
}
