/*
 * Holds compile-time constants for the wallet code: int request codes, short label strings,
 * sixteen sequential int codes, string keys for cart and booking data, string order status codes,
 * four location id and label pairs, discount labels and message texts. Every member is public
 * static final with a constant initializer, so each value is inlined into the classes that read it
 * at compile time. Changing a value therefore means recompiling those classes.
 */
package com.syrofen.megowallet.slave.utillity;

public class WalletConstant {

	/**
	 * 188 sits apart from the consecutive 163 to 165 codes below, so no two request codes in this
	 * class share a value.
	 */
	public static final int WALLET_REQUEST_CODE = 188;
	public static final String STAGING = "staging";
	public static final String PRODUCTION = "production";
	public static final String PAYU = "PayU";
	public static final String DEFAULT_ADDRESS = "defaultAddress";
	/**
	 * These three codes run 163, 164, 165; a new code should take a value that does not clash with
	 * these or with 188.
	 */
	public static final int COUPON_REQ_CODE = 163;
	public static final int ADDRESS_REQ_CODE = 164;
	public static final int PAYMENT_REQ_CODE = 165;

	/**
	 * Sixteen int codes run from 1 to 16 with no gaps or repeats, so the next free value is 17.
	 */
	public static final int HOUZZ = 1;
	public static final int ILLUANA = 2;
	public static final int LEO = 3;
	public static final int MAXIM = 4;
	public static final int NEW_THEME = 5;
	public static final int PINTEREST = 6;
	public static final int ZOMATO = 7;
	public static final int GOOGLE = 8;
	public static final int BLUE_FIVE = 9;
	public static final int SIX_SKY_BLUE = 10;
	public static final int LEO_FIRST = 11;
	public static final int LEO_TWO = 12;
	public static final int MAXIM_TWO = 13;
	public static final int MAXIM_ONE = 14;
	public static final int TRULIA = 15;
	public static final int BOOKMYSHOW = 16;
	/**
	 * Each of these three keys holds the same text as its own constant name.
	 */
	public static final String CART_ITEMS = "CART_ITEMS";
	public static final String BOOKING_ITEMS = "BOOKING_ITEMS";
	public static final String BOOKING_ITEMS_NEW = "BOOKING_ITEMS_NEW";
	/**
	 * Order statuses are Strings "1" to "6", not ints, so they must be compared with equals rather
	 * than ==, and a numeric status must be converted to text first.
	 */
	public static final String ORDER_ACCEPTED = "1";
	public static final String ORDER_INPROGRESS = "2";
	public static final String ORDER_DELIVER = "3";
	public static final String ORDER_CANCELLED = "4";
	public static final String ORDER_CONFIRMED = "5";
	public static final String ORDER_DISPATCH = "6";
	public static final String BOOKING_PAY = "booking";

	public static final String TRANSACTIONID = "_id_transc";
	/**
	 * Each *_ID constant pairs with the label declared on the next line, for example
	 * LOCATION_ONE_ID with "Location 1".
	 */
	public static final String LOCATION_ONE_ID = "272IEHP78";
	public static final String LOCATION_ONE = "Location 1";
	public static final String LOCATION_TWO_ID = "8P877T849";
	public static final String LOCATION_TWO = "Location 2";
	public static final String LOCATION_THREE_ID = "QV9GH1W2T";
	public static final String LOCATION_THREE = "Location 3";
	public static final String LOCATION_FOUR_ID = "C5S8SRV8Y";
	public static final String LOCATION_FOUR = "Location 4";

	/**
	 * ZERO is the String "0", not a number, so it only matches values that are stored as text.
	 */
	public static final String FIXED = "fixed";
	public static final String PERCENTAGE = "percentage";
	public static final String ZERO = "0";
	public static final String Select="Select";
	public static final String CANT_APPLY_BOTH="Can Not Apply Both Coupons";
	public static final String Updating_Quantity="Please wait";
	public static final String REMOVE_DISCOUNT="Remove";
	public static final String PROMO_DISC="Promo Code Discount";
	public static final String REDEEM_DISC="Rewards Discount";
	/**
	 * The value is the capitalised "True": equals against "true" is false, while equalsIgnoreCase
	 * or Boolean.parseBoolean accept it.
	 */
	public static final String PAY_SUCC="True";


	//Validation data
	public static final String INVALID_CARD_NO="Card number is invalid";
	public static final String INVALID_CVV="CVV is invalid";
	public static final String INVALID_EXP_MONTH="Expiry month is invalid";
	public static final String INVALID_EXP_YEAR="Expiry year is invalid";
	public static final String INVALID_NAME="Name on the card is invalid";
	public static final String WRONG_PAYMENT_TYPE="Select payment type first !";
	public static final String WRONG_GATEWAY_TYPE="Select gateway type first !";
	public static final String FETCHING_PAYMENT_GATEWAYS="Updating Payment Options";
	public static final String NO_INTERNET_TXT="There is no internet connection";
	public static final String ifRefreshed="ifRefreshed";
	/**
	 * These four identifiers are all lowercase, unlike the mixed-case PAYU value near the top, so
	 * a case-sensitive equals between the two never matches.
	 */
	public static final String WALLET_PAYTM = "paytm";
	public static final String WALLET_STRIPE = "stripe";
	public static final String WALLET_PAYU = "payu";
	public static final String WALLET_PAYPAL = "paypal";
}
