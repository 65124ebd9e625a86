/*
 * Holds the shared constants of the merchandising code. These are JSON key names used to read
 * server responses, such as the ID and GROUP_ID keys MeCoinDataHelper reads for every record,
 * action names, code values compared with field contents, and millisecond time spans. Most members
 * are final Strings. The IS_* flags and PACKAGE_OWNED, however, are mutable static booleans shared
 * by every reader, so a write anywhere changes what all code sees. IS_ALL starts true; the other
 * flags start false by Java's default.
 */
package com.syrofen.merchandising.utility;

public class MeConstants {
     
	//Action all Zones
	public static boolean IS_ALL = true;
	//Action MeShop
	public static boolean IS_MESHOP;
	/**
	 * Mutable flag, false until some code sets it.
	 */
	public static boolean IS_MECOIN;
	
    //Action MePro
	public static boolean IS_MEPRO;
	/**
	 * These combined-zone flags are also plain mutable statics, independent of each other; setting
	 * one does not change the others.
	 */
	public static boolean IS_MEWARD;
	public static boolean IS_MEPRO_MESHOP;
	public static boolean IS_MEPRO_MECOIN;
	public static boolean IS_MESHOP_MECOIN;
	
	//Licence public key
	public static final String LICENCE_KEY = "YOUR_LICENCE_KEY";

	//TOKEN KEY
	public static final String TOKEN_KEY = "tokenkey";
	public static final String COUNTRY_CODE = "countrycode";
	//Generic Parameters
	public static final String ACTION = "action";

	/**
	 * Key name, not a value; callers read or write a field under this text.
	 */
	public static final String UNLOCK_WITH_ADS = "unlock_with_ads";
	
		    //Action MeShop
	
    public static final String ACTION_SERVER_DATE = "CurrentServerDate";
	/**
	 * Each action name is matched as exact text, so letter case counts.
	 */
	public static final String ACTION_MESHOP = "ShopsDetails";
	public static final String ACTION_MECOIN = "CoinsDetails";
	public static final String ACTION_MECOIN_MESHOP = "";
	
	public static final String ACTION_SUBSCRIPTION_REQUEST = "GoogleSubscribeProduct";
	
		    //Action MePro
	public static final String ACTION_MEPRO = "BoxProDetails";
	public static final String ACTION_MEPRO_MESHOP = "";
	public static final String ACTION_MEPRO_MECOIN = "";
	/**
	 * final fixes only the array reference, so any code can still change the elements. Callers
	 * index by position: index 0 is "add" and index 1 is "subtract", so reordering changes
	 * meaning.
	 */
	public static final String[] TRANSACTION_MODE = {"add", "subtract"};
	/**
	 * Three codes at indices 0 to 2; code that indexes into this array depends on that order.
	 */
	public static final String[] TRANSACTION_ERROR_CODE = {"NOT_ENOUGH_COINS", "ERROR", "NO_DATA_AVAILABLE"};
	/**
	 * Single element, reached as index 0.
	 */
	public static final String[] TRANSACTION_SUCCESS_CODE = {"TRANSACTION_SUCCESSFUL"};
	
	//ACTIONS
	public static final String ACTION_INACTIVIATE_AUTORENEW = "InActiveAutoRenew";
	public static final String ACTION_DELETE_FEATURE = "FeatureDelete";
	public static final String ACTION_PURCHASE_FROM_SHOP = "BoxPurchaseThroughInApp";
	public static final String ACTION_PURCHASE_FROM_SHOP_MULTIPLE = "MultiBoxPurchaseThroughInApp";
	public static final String ACTION_PURCHASE_FROM_COINS = "BoxPurchaseThroughCoins";
	public static final String ACTION_AUTHENTICATION = "Authentication";
    public static final String ACTION_GOOGLE_ACCESS_TOKEN = "GoogleAccessToken";
	public static final String ACTION_GETCOINS = "Getcoins";
	public static final String ACTION_COINS_PURCHASE = "CoinsPurchase";
	public static final String ACTION_COINS_UPDATE = "Updatecoins";
	public static final String ACTION_COINSSETTING = "CoinsSettings";
	public static final String ACTION_TEMP_RECORD = "TempRecord";
	public static final String ACTION_UPDATE_COUNT = "CountUpdate";
	public static final String ACTION_DELETE_APP = "AppDelete";
	
	
	//Action Values
	
	public static final String ACTION_ALL_ZONE = "";
	public static final String LIMITVALUE = "limitvalue";
	public static final String MAXVALUE = "maxcountvalue";
	
	/**
	 * Six-digit hex RGB colour string.
	 */
	public static final String SELECTED_ITEM_BACKGROUND_COLOUR = "#0090ff";
	public static final String ZONE_ALL = "all";
	public static final String ZONE_MESHOP = "meshop";
	public static final String ZONE_MECOIN = "mecoin";
	public static final String ZONE_MEPRO = "mepro";
	public static final String ZONE_MEPRO_MESHOP = "pro_shop";
	public static final String ZONE_MEPRO_MECOIN = "pro_coin";
	public static final String ZONE_MESHOP_MECOIN = "shop_coin";
	
	/**
	 * Counter and lock key names; COUNT_LAST_USED's key text is "feature_expire_time", so search
	 * by the constant rather than its name.
	 */
	public static final String TOTAL_COUNT = "total_count";
	public static final String COUNT_LEFT = "count_left";
    public static final String COUNT_LAST_USED = "feature_expire_time";
	public static final String PERIOD_LEFT = "period_left";
	public static final String LOCK_STATUS = "feature_lock_status";
	
	public static final String REOCCURRENCE_PERIOD = "reoccurrence_period";
	public static final String REOCCURRENCE_TIMES = "reoccurrence_times";
	/**
	 * These keys must match the server's field names exactly; MeCoinDataHelper calls getString
	 * with them, which throws on any mismatch.
	 */
	public static final String ID = "id";
	public static final String CHILD = "child";
	public static final String GROUP_ID = "groupid";
	public static final String COUNTVALUE = "countvalue";
	public static final String BOX_ID = "boxid";
	public static final String INAPP_PRICE = "inapp_price";
	public static final String DESCRIPTION = "description";
	public static final String ICON = "icon";
    public static final String AUTO_RENEW = "auto_renew";
	public static final String TOTAL_CREDIT = "totalcredit";
	public static final String PURCHASE_STATUS = "purchasestatus";
	/**
	 * Unlike the key names around it, this holds a field value, to be compared with the text found
	 * under PURCHASE_STATUS.
	 */
	public static final String PURCHASED = "1";
	public static final String PURCHASE_FROM = "purchase_from";
	public static final String PURCHASE_TIME = "purchase_time";
	public static final String NAME = "name";
	public static final String FEATURE_TYPE = "feature_type";
	public static final String INAPP_TYPE = "inapptype";
	
	public static final String PARTIAL_PERIOD = "partial_period";
	
	public static final String SUBSCRIPTION_PERIOD = "subscription_period";
	public static final String PARTIAL_PERIOD_LEFT = "partial_period_left";
	
	public static final String FREE_TRIAL_PERIOD = "free_trial_period";
	public static final String FREE_TRIAL_PERIOD_LEFT = "free_trial_period_left";

	public static final String SUBSCRIPTION_PERIOD_LEFT = "subscription_period_left";
	public static final String LIMIT_VALUE = "limit_value";
	
	/**
	 * Code values held as text. "3" is shared by MAX_ITEM, AMAZON and INDIVIDUAL, and "1" and "2"
	 * also recur. A bare string comparison cannot tell them apart, so which field is being
	 * compared decides the meaning.
	 */
	public static final String DAYS = "1";
	public static final String COUNT = "2";
	public static final String DAYS_COUNT = "4";
	public static final String DAYS_MAX_ITEM = "5";
	public static final String START_DAYS = "startdays";
	
	public static final String LIMIT_VALUE_LEFT = "limit_value_left";
	
	public static final String LIMIT_PERIOD = "limit_period";
	public static final String LIMIT_PERIOD_LEFT = "limit_period_left";
	public static final String LIMIT_STATUS = "limit_status";
	public static final String LIMIT_APPLIED = "1";
	public static final String MAX_COUNT = "max_count";
	public static final String MAX_COUNT_LEFT = "max_count_left";
	public static final String MAX_TYPE = "max_type";
	public static final String MAX_ITEM = "3";
	public static final String MAX_UNIT = "max_unit";
	/**
	 * These are the same strings as UNIT_DAY, UNIT_WEEK and UNIT_MONTH, so either set matches the
	 * same field text; only this set has a yearly value.
	 */
	public static final String MAX_UNIT_DAILY = "Daily";
	public static final String MAX_UNIT_WEEKLY = "Weekly";
	public static final String MAX_UNIT_MONTHLY = "Monthly";
	public static final String MAX_UNIT_YEARLY = "Yearly";
	
	public static final String LIMIT_UNIT = "limit_unit";
	
	public static final String UNIT_DAY = "Daily";
	public static final String UNIT_WEEK = "Weekly";
	public static final String UNIT_MONTH = "Monthly";
	
	public static final String CONNECT = "connect";
	
	public static final String TRIAL = "trial";
	public static final String TRIAL_TYPE = "trial_type";
	public static final String DISCOUNTED_PRICE = "discounted_price";
	
	public static final String TRIAL_PERIOD = "trial_period";
	
	public static final String FREE = "free";
	public static final String PAID = "paid";
	
	/**
	 * The value is "permanent", not "onetime", so comparisons must use the constant.
	 */
	public static final String ONETIME = "permanent";
	public static final String SUBSCRIPTION = "subscription";
	public static final String PARTIAL = "partial";
	
	public static final String ONETIME_FULL = "full_permanent";
	
	
public static final String CONCURRENT_TYPE = "concurrent_type";
public static final String CONCURRENT_REOCCURRENCE = "1";
public static final String CONCURRENT_NON_REOCCURRENCE = "2";

public static final String DISCOUNT_TYPE = "discount_type";
/**
 * Discount type values, compared with the text stored under DISCOUNT_TYPE.
 */
public static final String DISCOUNT_TYPE_PERCENTAGE = "Percentage";
public static final String DISCOUNT_TYPE_FIXED = "Fixed";
/**
 * Zero appears in two text forms, and "0.00".equals("0") is false, so a string check for no
 * discount must test both.
 */
public static final String DISCOUNT_VALUE_ZERO_FLOAT = "0.00";
public static final String DISCOUNT_VALUE_ZERO_INT = "0";
public static final String DISCOUNT = "discount";
/**
 * Read by MeCoinDataHelper into setDiscountedPrice. It is a separate key from DISCOUNTED_PRICE,
 * whose text is "discounted_price".
 */
public static final String DISCOUNTED_CREDIT = "discounted_credit";

public static final String SEASONAL_FROM_DATE = "seasonal_from_date";
public static final String SEASONAL_TO_DATE = "seasonal_to_date";
public static final String SEASONAL_STATUS = "seasonal_status";

public static final String GRACE_STATUS = "grace_status";
public static final String GRACE_PERIOD = "grace_period";
public static final String GRACE_PERIOD_LEFT = "grace_period_left";

public static final String CURRENCY_TYPE = "currency_type";
public static final String CURRENCY_UNICODE = "currency_symbol";
public static final String INAPP_ID = "inapp_id";
public static final String GOOGLE = "1";
public static final String SAMSUNG = "2";
public static final String AMAZON = "3";

public static final String MEWARD_ID = "mewardid";
public static final String OWNSHOP_STATUS = "onshop_status";

public static final String DEEP_LINK_URL = "deep_link_url";
/**
 * Mutable shared flag, false by default.
 */
public static boolean PACKAGE_OWNED;



public static final String INDIVIDUAL = "3";

/**
 * Private units used only to build ONE_DAY.
 */
private static final int HOURS_IN_DAY = 24;
private static final int MINUTES_IN_HOUR = 60;
private static final int SECONDS_IN_MINUTE = 60;
private static final int MILLIS_IN_SECOND = 1000;
/**
 * 24 × 60 × 60 × 1000 = 86,400,000. The product is computed in int arithmetic, below the int
 * maximum of 2,147,483,647, then widened to long.
 */
public static final long ONE_DAY = HOURS_IN_DAY * MINUTES_IN_HOUR * SECONDS_IN_MINUTE * MILLIS_IN_SECOND;
private static final int DAYS_IN_YEAR = 365;

/**
 * ONE_DAY is long, so this multiply runs in long: 86,400,000 × 365 = 31,536,000,000, which is past
 * the int range. It assumes a fixed 365-day year with no leap day.
 */
public static final long MILLISECONDS_IN_YEAR = ONE_DAY * DAYS_IN_YEAR;

}
