/*
 * Static helpers for the cart checkout flow. Most methods read customer, address, promo, coin and
 * store values from a CartPrefrence, pass each value through Encrypter.encryptString, and fill a
 * PaymentRequest with them. They fill unused fields with an "NA" marker and append cart cube ids
 * read from CartDBNew. Card-entry helpers check EditText, Spinner or plain string input first,
 * then call one of those builders and report the outcome through
 * MegoCartCallback.PaymentOptionListener.onClickProceed. Other helpers launch PayU sessions, route
 * a FinalPaymentResponse, and theme action bars, status bar and drawables from the stored theme
 * color. The rest convert strings, arrays and currency values. The only shared mutable state is
 * the public strSeparator, so builders depend only on the preference being filled before they run.
 */
package com.syrofen.megowallet.slave.utillity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.activities.MegoUserDBase;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;
import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.megopayment.MegoPayController;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.activity.PaymentOptionNew;
import com.syrofen.megowallet.slave.activity.PaymentSuccessful;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.cart_database.CartDBNew;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.FinalPaymentResponse;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Payu.Payu;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All members are static and the private constructor blocks instances. The request builders below
 * follow one pattern: fill "NA" for fields the route does not use, copy buyer, billing and
 * shipping data from the preference, encrypt each string with the same third argument to
 * Encrypter.encryptString, then add the product cube ids. Any builder that finds no store id for a
 * non-booking cart shows a toast and returns null, so callers must handle a null request.
 */
public class MeCartUtill {

	/**
	 * Marker written into request fields that a route does not use. isNotNull treats it as absent
	 * in any letter case, so a preference holding "na" counts as unset.
	 */
	private static final String NA = "NA";
	/**
	 * Used to join lists in convertArrayToString and to split them in convertStringToArray. It is
	 * public and non-final, so reassigning it at runtime makes strings joined with the old value
	 * unreadable by the split. String.split reads it as a regular expression; the current value
	 * has no regex metacharacters, so it splits literally.
	 */
	public static String strSeparator = "__,__";
	/**
	 * Constant factor for dark status bar
	 */
	public static final float SHADE_FACTOR = 0.8f;
	/**
	 * The index value when an element is not found in a list or array: <code>-1</code>.
	 * This value is returned by methods in this class and can also be used in comparisons with values returned by
	 * various method from {@link java.util.List}.
	 */
	private static final int INDEX_NOT_FOUND = -1;

	/**
	 * A single space. isNotNull treats exactly this value as empty, but two or more spaces still
	 * count as a present value.
	 */
	private static final String SPC = " ";
	/**
	 * Empty string. difference returns it for equal inputs, and prefixing it to NA still yields
	 * "NA".
	 */
	private static final String BLK = "";

	/**
	 * Blocks instantiation; every member is reached through the class name.
	 */
	private MeCartUtill() {}

	/**
	 * Generates a random numeric id
	 */
	public static long generateID() {
		// The random 64-bit value is multiplied by 999999999, then 1000000000 is added, and the
		// total is integer-divided by 100000000. For most draws the product overflows and wraps,
		// so the result can be negative, and its size lies within about plus or minus 92233720368
		// (Long.MAX_VALUE / 1e8). Worked case: if nextLong returned 1, (999999999 + 1000000000) /
		// 100000000 = 1999999999 / 100000000 = 19.
		return (new Random().nextLong() * 999999999L + 1000000000L) / 100000000L;
	}

	/**
	 * Builds the order request for cash payment. The gateway is "COD" and card and payment-type
	 * fields are "NA", but the stored PayU transaction id is still copied in. Booking carts are
	 * tagged purchaseType "booking". A non-booking cart without a store id produces a toast and a
	 * null result. The items argument is only emptied; products always come from
	 * CartDBNew.fetchPaymentCubes, even for bookings.
	 */
	public static PaymentRequest CashOnDelivery(Context context, List<String> items, CartPrefrence meCartPrefrence) {
		PaymentRequest paymentRequest = new PaymentRequest(context);

		// Expiry, CVC, payment type and customer id get the encrypted NA marker, so every card
		// field is present rather than left unset for a non-card route.
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, meCartPrefrence.getPaUTransID(), 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, "COD", 5);// CashOnDelivery
		paymentRequest.paymenttype = Encrypter.encryptString(context, NA, 5);
		// An item type equal to "BOOKING_ITEMS" in any case marks the purchase as "booking". A
		// missing item type, or any other value, sends "NA". getItemType is called on
		// meCartPrefrence here, so the preference must be non-null in practice even though a null
		// test appears further down.
		if(isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");

			paymentRequest.purchaseType = Encrypter.encryptString(context,"booking",5);
			System.out.println("get purchase type ");
			System.out.println("getItemType in update method="+meCartPrefrence.getItemType());

		}else {
			System.out.println("454545 value is here executing else so na goes on");
			paymentRequest.purchaseType = Encrypter.encryptString(context,NA,5);
		}
		paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);

		// Everything copied from the preference sits inside this block. Shipping state is not
		// sent; only billing state is.
		if (meCartPrefrence != null) {
			paymentRequest.customername = Encrypter.encryptString(context, meCartPrefrence.getSCustName(), 5);
			paymentRequest.phone = Encrypter.encryptString(context, meCartPrefrence.getSCustPhNo(), 5);
			paymentRequest.baddress = Encrypter.encryptString(context, meCartPrefrence.getBAddress(), 5);
			paymentRequest.bpincode = Encrypter.encryptString(context, meCartPrefrence.getBPinCode(), 5);
			paymentRequest.bcity = Encrypter.encryptString(context, meCartPrefrence.getBCity(), 5);
			paymentRequest.bstate = Encrypter.encryptString(context, meCartPrefrence.getBState(), 5);
			paymentRequest.spincode = Encrypter.encryptString(context, meCartPrefrence.getSPinCode(), 5);
			paymentRequest.saddress = Encrypter.encryptString(context, meCartPrefrence.getSAddress(), 5);
			paymentRequest.scity = Encrypter.encryptString(context, meCartPrefrence.getSCity(), 5);
			paymentRequest.country = Encrypter.encryptString(context, meCartPrefrence.getCountry(), 5);
			paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);

			// The promo code is sent only when isNotNull accepts it. Null, "", a single space or
			// "NA" all fall back to the encrypted NA marker.
			if (isNotNull(meCartPrefrence.getPromoCode())) {
				paymentRequest.coupon_code = Encrypter.encryptString(context,meCartPrefrence.getPromoCode(), 5);
			} else {
				paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
			}

			// Redeemed coins follow the same present-or-NA rule as the promo code. A value such as
			// "0" still counts as present and is sent.
			if(isNotNull(meCartPrefrence.getRedeemCoin())){
				paymentRequest.coin = Encrypter.encryptString(context, meCartPrefrence.getRedeemCoin(), 5);
			}else{
				paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
			}
			// Currency and card type are always "NA" for cash on delivery, unlike the gateway
			// builders, which copy them from the preference when present.
			paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
			paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);

			// Store rule: the item type's presence is read from the CartPrefrence singleton, while
			// its value is read from meCartPrefrence. Booking orders send "NA" as the store id.
			// Every other order needs a store id: for example, an item type "PRODUCT" with no
			// store id shows the delivery_store toast and returns null before products are added.
			CartPrefrence prefrence = CartPrefrence.getInstance(context);
			if(isNotNull(prefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
				paymentRequest.storeid = Encrypter.encryptString(context, BLK+NA, 5);
				System.out.println("getItemType in update method="+prefrence.getItemType());
			}else {
				if (isNotNull(meCartPrefrence.getStoreId())) {
					paymentRequest.storeid = Encrypter.encryptString(context,meCartPrefrence.getStoreId(), 5);
				}  else {
					Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
					return null;
				}
			}
			paymentRequest.cart_name = Encrypter.encryptString(context, NA, 5);
			paymentRequest.bank_ref_no = Encrypter.encryptString(context, NA, 5);
		}

		// A null list is replaced only inside this method. A non-empty list from the caller is
		// cleared in place, so the caller sees it empty afterwards; nothing is added back to it
		// here.
		if (items == null) {
			items = new ArrayList<String>();
		} else if (items.size() > 0) {
			items.clear();
		}
		// Every cube id returned by fetchPaymentCubes is appended to paymentRequest.products in
		// the order the database returns them.
		CartDBNew cart = new CartDBNew(context);
		List<String> carts = cart.fetchPaymentCubes();
		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
		}
		return paymentRequest;
	}


	/**
	 * @param context
	 * @param cItems
	 * @param meCartPrefrence
	 * @return PaymentRequest by fetching data from locally
	 */
	public static PaymentRequest saveOrder(Context context, List<String> cItems, CartPrefrence meCartPrefrence) {
		// Produces the same field set as CashOnDelivery, with two differences: the gateway type
		// comes from the preference, and the request is tagged with the action "saveOrder". It
		// follows the same store rule, including the null return when a non-booking cart lacks a
		// store id. Products again come from every payment cube, with no booking or mode
		// filtering.
		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, "NA", 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, "NA", 5);
		// The stored PayU transaction id is copied as is. If the preference holds null, what
		// Encrypter does with it decides the outgoing value.
		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, meCartPrefrence.getPaUTransID(), 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, meCartPrefrence.getGateWayType(), 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, "NA", 5);
		if(isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");

			paymentRequest.purchaseType = Encrypter.encryptString(context,"booking",5);
			System.out.println("get purchase type ");
			System.out.println("getItemType in update method="+meCartPrefrence.getItemType());

		}else {
			System.out.println("454545 value is here executing else so na goes on");
			paymentRequest.purchaseType = Encrypter.encryptString(context,"NA",5);
		}
		paymentRequest.card_cvc = Encrypter.encryptString(context, "NA", 5);
		paymentRequest.customer_id = Encrypter.encryptString(context, "NA", 5);

		if (meCartPrefrence != null) {
			paymentRequest.customername = Encrypter.encryptString(context, meCartPrefrence.getSCustName(), 5);
			paymentRequest.phone = Encrypter.encryptString(context, meCartPrefrence.getSCustPhNo(), 5);
			paymentRequest.baddress = Encrypter.encryptString(context, meCartPrefrence.getBAddress(), 5);
			paymentRequest.bpincode = Encrypter.encryptString(context, meCartPrefrence.getBPinCode(), 5);
			paymentRequest.bcity = Encrypter.encryptString(context, meCartPrefrence.getBCity(), 5);
			paymentRequest.bstate = Encrypter.encryptString(context, meCartPrefrence.getBState(), 5);
			paymentRequest.spincode = Encrypter.encryptString(context, meCartPrefrence.getSPinCode(), 5);
			paymentRequest.saddress = Encrypter.encryptString(context, meCartPrefrence.getSAddress(), 5);
			paymentRequest.scity = Encrypter.encryptString(context, meCartPrefrence.getSCity(), 5);
			paymentRequest.country = Encrypter.encryptString(context, meCartPrefrence.getCountry(), 5);
			paymentRequest.card_number = Encrypter.encryptString(context, "NA", 5);

			if (isNotNull(meCartPrefrence.getPromoCode())) {
				paymentRequest.coupon_code = Encrypter.encryptString(context,meCartPrefrence.getPromoCode(), 5);
			} else {
				paymentRequest.coupon_code = Encrypter.encryptString(context, "NA", 5);
			}

			if(isNotNull(meCartPrefrence.getRedeemCoin())){
				paymentRequest.coin = Encrypter.encryptString(context, meCartPrefrence.getRedeemCoin(), 5);
			}else{
				paymentRequest.coin = Encrypter.encryptString(context, "NA", 5);
			}
			paymentRequest.currency = Encrypter.encryptString(context, "NA", 5);
			paymentRequest.cartType = Encrypter.encryptString(context, "NA", 5);

			CartPrefrence prefrence = CartPrefrence.getInstance(context);
			// Booking carts skip the store requirement. For every other cart, a missing store id
			// ends the method with a toast and null, so no action tag is ever set on that path.
			if(isNotNull(prefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
				paymentRequest.storeid = Encrypter.encryptString(context, "NA", 5);
				System.out.println("getItemType in update method="+prefrence.getItemType());
			}else {
				if (isNotNull(meCartPrefrence.getStoreId())) {
					paymentRequest.storeid = Encrypter.encryptString(context,meCartPrefrence.getStoreId(), 5);
				}  else {
					Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
					return null;
				}
			}
			paymentRequest.cart_name = Encrypter.encryptString(context, "NA", 5);
			paymentRequest.bank_ref_no = Encrypter.encryptString(context, "NA", 5);
		}

		if (cItems == null) {
			cItems = new ArrayList<String>();
		} else if (cItems.size() > 0) {
			cItems.clear();
		}
		CartDBNew cart = new CartDBNew(context);
		List<String> carts = cart.fetchPaymentCubes();
		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
		}

		// The action is assigned in plain text after the products are added; every other field
		// above goes through Encrypter.
		paymentRequest.action = "saveOrder";
		return paymentRequest;
	}


	/**
	 * @param context
	 * @param payuTransactionId
	 * @param pref
	 * @return Payment request pojo in which parameters will be assigned
	 * for simple payment through PAYPAL method.
	 */
	public static PaymentRequest makeFinalRequest_PAYPAL(Context context, String payuTransactionId,
														 CartPrefrence pref, ArrayList<String> tempBean, String paymentRefNumer,
														 String nonce, String gatewayTransactionId) {
		// Builds the final request after a PAYPAL gateway step has returned. The transaction id,
		// bank reference, nonce and gateway transaction id come from the arguments. Currency and
		// card type come from the preference when isNotNull accepts them. Unlike the cart-database
		// builders, the store id is always required here, with no booking exception, and products
		// are always the full payment-cube list.
		PaymentRequest paymentRequest = new PaymentRequest(context);
		// The gateway transaction id is stored exactly as passed, while every other field in this
		// request is run through Encrypter.
		paymentRequest.gatewayTransactionId=gatewayTransactionId;
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, NA, 5);
		// The gateway type is fixed to the PaymentOptionNew.PAYPAL constant. The log line prints
		// the preference's gateway type, which can differ.
		paymentRequest.gatewaytype = Encrypter.encryptString(context, PaymentOptionNew.PAYPAL, 5);
		System.out.println("3655 payment gateway type in meCartUtil =" + pref.getGateWayType());
		// cartType starts as "NA" and is replaced further down only when the preference holds a
		// card type.
		paymentRequest.cartType = Encrypter.encryptString(context, "NA", 5);
		paymentRequest.savecards = Encrypter.encryptString(context, "NA", 5);
		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);

		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
		// cart_name gets a fixed label here. The card builders put the card holder's name in this
		// same field.
		paymentRequest.cart_name = Encrypter.encryptString(context, "Sample Cart", 5);

		if (isNotNull(pref.getPromoCode())) {
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		} else {
			paymentRequest.coupon_code = Encrypter.encryptString(context, "NA", 5);
		}

		if (isNotNull(pref.getRedeemCoin())) {
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		} else {
			paymentRequest.coin = Encrypter.encryptString(context, "NA", 5);
		}
		// Currency is copied when present, otherwise "NA". The same pattern applies to the promo
		// code and coins above.
		if (isNotNull(pref.getCurrencyType())) {
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		} else {
			paymentRequest.currency = Encrypter.encryptString(context, "NA", 5);
		}

		if (isNotNull(pref.getCardType())) {
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}


		// No booking exception here: a missing store id always shows a literal English toast and
		// returns null, before the transaction ids are set.
		if (isNotNull(pref.getStoreId())) {
			paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
		} else {
			Toast.makeText(context, "Delivery store can not be blank", Toast.LENGTH_SHORT).show();
			return null;
		}

		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, payuTransactionId, 5);
		paymentRequest.bank_ref_no = Encrypter.encryptString(context, paymentRefNumer, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, "NA", 5);
		// The payment-method nonce from the gateway travels in paymentMethoNounce, encrypted like
		// the other fields.
		paymentRequest.paymentMethoNounce = Encrypter.encryptString(context, nonce, 5);
		// Only a caller-supplied non-empty list is affected; it is cleared and left empty.
		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		// Each cube id is appended and logged. An empty cart database yields a request with no
		// products rather than null.
		CartDBNew cart = new CartDBNew(context);
		List<String> carts = cart.fetchPaymentCubes();
		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
			System.out.println("3655 payment cubeId of item in meCartUtil =" + carts.get(i));
		}
		return paymentRequest;
	}

	/**
	 * Returns midnight, in the default time zone, of the day containing milli. Clearing
	 * HOUR_OF_DAY, HOUR and AM_PM together leaves no field from which Calendar can rebuild an
	 * hour. Clearing minute, second and millisecond zeroes the rest. getTime then recomputes the
	 * instant from the remaining date fields.
	 */
	public static Date getDateFromMilli(long milli) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(milli);
		cal.clear(Calendar.HOUR_OF_DAY);
		cal.clear(Calendar.HOUR);
		cal.clear(Calendar.MINUTE);
		cal.clear(Calendar.MILLISECOND);
		cal.clear(Calendar.AM_PM);
		cal.clear(Calendar.SECOND);
		cal.clear(Calendar.DAY_OF_WEEK);
		return cal.getTime();
	}

	/**
	 * Formats the day returned by getDateFromMilli as two-digit day, abbreviated month and
	 * four-digit year. The month name follows the device's default locale. A new formatter is
	 * created per call, so no SimpleDateFormat instance is shared between threads. "NA" is
	 * returned only if building the formatter throws.
	 */
	public static String getDateFromMilliInddmmmyyyy(long distance) {
		Date date = getDateFromMilli(distance);

		SimpleDateFormat sdf = null;
		try {
			sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
		} catch (Exception e) {
			Logger.getLogger("").log(Level.INFO, "", e);
		}
		if (sdf != null) {
			return sdf.format(date);
		} else {
			return "NA";
		}
	}

	/**
	 * Returns the tail of str2 from the first position where it stops matching str1. Example:
	 * ("abc", "abxyz") gives index 2, so the result is "xyz". Equal strings give "". When str2 is
	 * a prefix of str1, as in ("abc", "ab"), the index is 2 and str2.substring(2) is "". A null on
	 * either side returns the other argument unchanged.
	 */
	public static String difference(String str1, String str2) {
		if (str1 == null) {
			return str2;
		}
		if (str2 == null) {
			return str1;
		}
		int at = indexOfDifference(str1, str2);
		if (at == INDEX_NOT_FOUND) {
			return BLK;
		}
		return str2.substring(at);
	}

	/**
	 * Returns -1 when both arguments are the same reference, including both null, and 0 when only
	 * one is null. Otherwise indexOfDiff2 counts the common prefix. If that count is shorter than
	 * either sequence, it is the first differing index; if both sequences ended together they are
	 * equal and -1 is returned. Example: "ab" against "abc" gives a prefix of 2, which is less
	 * than 3, so the result is 2.
	 */
	public static int indexOfDifference(CharSequence cs1, CharSequence cs2) {
		if (cs1 == cs2) {
			return INDEX_NOT_FOUND;
		}
		if (cs1 == null || cs2 == null) {
			return 0;
		}
		int i = indexOfDiff2(0, cs1, cs2);
		if (i < cs2.length() || i < cs1.length()) {
			return i;
		}
		return INDEX_NOT_FOUND;
	}

	/**
	 * Walks both sequences in step and stops at the first mismatch or at the end of the shorter
	 * one. The return value is the number of equal leading characters; for example, "abcd" against
	 * "abXd" gives 2.
	 */
	private static int indexOfDiff2(final int start, final CharSequence cs1, final CharSequence cs2) {
		int i;
		for (i = 0; i < cs1.length() && i < cs2.length(); ++i) {
			if (cs1.charAt(i) != cs2.charAt(i)) {
				break;
			}
		}
		return i;
	}

	/**
	 * Set the status bar color 
	 */
	public static void setStatusBarColor(Activity mActivity) {
		// Status bar color can only be set from Lollipop on
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			// The window must draw system bar backgrounds for setStatusBarColor to have any
			// effect, so the flag is added first. The theme color string comes from
			// AuthorisedPreference, and Color.parseColor throws IllegalArgumentException if the
			// string is not a recognised color.
			Window window = mActivity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// The status bar uses the theme color darkened by SHADE_FACTOR. For example, #FF8040
			// becomes #CC6633.
			window.setStatusBarColor(darkenColor(Color.parseColor(new AuthorisedPreference(mActivity).getThemeColor()), SHADE_FACTOR));
		}
	}	


	/*
	 * *******************************Shade
	 */
	public static int darkenColor(int color, float fraction) {
		// Each RGB channel is multiplied by fraction and truncated toward zero, and alpha is kept.
		// With 0.8, #FF8040 works out as red 255 * 0.8 = 204, green 128 * 0.8 = 102.4, truncated
		// to 102, and blue 64 * 0.8 = 51.2, truncated to 51, giving #CC6633.
		return Color.argb(Color.alpha(color), (int) (Color.red(color) * fraction),
				(int) (Color.green(color) * fraction), (int) (Color.blue(color) * fraction));
	}

	/**
	 * Scans left to right and returns false at the first '#', '%', '^', '&', '*', '(', ')', '+',
	 * '=', '[', ']', '{', '}', '<', '>', '/', '|', '@' or '.'. Letters, digits, spaces, commas and
	 * hyphens pass. For example, "abc, 12" is accepted and "a/b" is rejected. An empty string
	 * returns true, and a null string throws from str.length().
	 */
	public static boolean validateAddress(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '#') {
				return false;
			} else if (str.charAt(i) == '%') {
				return false;
			} else if (str.charAt(i) == '^') {
				return false;
			} else if (str.charAt(i) == '&') {
				return false;
			} else if (str.charAt(i) == '*') {
				return false;
			} else if (str.charAt(i) == '(') {
				return false;
			} else if (str.charAt(i) == ')') {
				return false;
			} else if (str.charAt(i) == '+') {
				return false;
			} else if (str.charAt(i) == '=') {
				return false;
			} else if (str.charAt(i) == ']') {
				return false;
			} else if (str.charAt(i) == '[') {
				return false;
			} else if (str.charAt(i) == '}') {
				return false;
			} else if (str.charAt(i) == '{') {
				return false;
			} else if (str.charAt(i) == '>') {
				return false;
			} else if (str.charAt(i) == '<') {
				return false;
			} else if (str.charAt(i) == '/') {
				return false;
			} else if (str.charAt(i) == '|') {
				return false;
			} else if (str.charAt(i) == '@') {
				return false;
			} else if (str.charAt(i) == '.') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Rejects the same symbols as validateAddress, plus each digit character tested in its chain.
	 * For example, "Ab Cd" passes and "Ab2" fails. Empty input returns true, and null throws.
	 */
	public static boolean validateName(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '#') {
				return false;
			} else if (str.charAt(i) == '%') {
				return false;
			} else if (str.charAt(i) == '^') {
				return false;
			} else if (str.charAt(i) == '&') {
				return false;
			} else if (str.charAt(i) == '*') {
				return false;
			} else if (str.charAt(i) == '(') {
				return false;
			} else if (str.charAt(i) == ')') {
				return false;
			} else if (str.charAt(i) == '+') {
				return false;
			} else if (str.charAt(i) == '=') {
				return false;
			} else if (str.charAt(i) == ']') {
				return false;
			} else if (str.charAt(i) == '[') {
				return false;
			} else if (str.charAt(i) == '}') {
				return false;
			} else if (str.charAt(i) == '{') {
				return false;
			} else if (str.charAt(i) == '>') {
				return false;
			} else if (str.charAt(i) == '<') {
				return false;
			} else if (str.charAt(i) == '/') {
				return false;
			} else if (str.charAt(i) == '|') {
				return false;
			} else if (str.charAt(i) == '@') {
				return false;
			} else if (str.charAt(i) == '.') {
				return false;
			} else if (str.charAt(i) == '0') {
				return false;
			} else if (str.charAt(i) == '1') {
				return false;
			} else if (str.charAt(i) == '2') {
				return false;
			} else if (str.charAt(i) == '3') {
				return false;
			} else if (str.charAt(i) == '4') {
				return false;
			} else if (str.charAt(i) == '5') {
				return false;
			} else if (str.charAt(i) == '6') {
				return false;
			} else if (str.charAt(i) == '6') {
				return false;
			} else if (str.charAt(i) == '8') {
				return false;
			} else if (str.charAt(i) == '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Rejects a space and the same symbol set as validateAddress. Because '+' is in that set, a
	 * leading plus sign fails. Letters and '-' are not tested, so "98-76" returns true. Empty
	 * input returns true, and null throws.
	 */
	public static boolean validatePhoneNo(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == ' ') {
				return false;
			} else if (str.charAt(i) == '#') {
				return false;
			} else if (str.charAt(i) == '%') {
				return false;
			} else if (str.charAt(i) == '^') {
				return false;
			} else if (str.charAt(i) == '&') {
				return false;
			} else if (str.charAt(i) == '*') {
				return false;
			} else if (str.charAt(i) == '(') {
				return false;
			} else if (str.charAt(i) == ')') {
				return false;
			} else if (str.charAt(i) == '+') {
				return false;
			} else if (str.charAt(i) == '=') {
				return false;
			} else if (str.charAt(i) == ']') {
				return false;
			} else if (str.charAt(i) == '[') {
				return false;
			} else if (str.charAt(i) == '}') {
				return false;
			} else if (str.charAt(i) == '{') {
				return false;
			} else if (str.charAt(i) == '>') {
				return false;
			} else if (str.charAt(i) == '<') {
				return false;
			} else if (str.charAt(i) == '/') {
				return false;
			} else if (str.charAt(i) == '|') {
				return false;
			} else if (str.charAt(i) == '@') {
				return false;
			} else if (str.charAt(i) == '.') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Used to hide the keyboard if it is open.
	 */
	public static void hideKeyboard(Activity mActivity) {
		// The chained checks make this a no-op for a null activity or a missing window. When they
		// pass, the soft input is hidden using the decor view's window token with flags 0.
		if (mActivity != null 
				&& mActivity.getWindow() != null
				&& mActivity.getWindow().getDecorView() != null
				) {
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			View v = mActivity.getWindow().getDecorView();
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}

	}

	/**
	 * Used to check the active status of keyboard
	 */
	public static boolean isKeyboardActive(Activity activity) {
		// Returns InputMethodManager.isActive(), which reports whether some view is active for the
		// input method rather than whether the soft keyboard is visible on screen. A null activity
		// or a missing window gives false before the system service is queried.
		return (activity != null 
				&& activity.getWindow() != null
				&& activity.getWindow().getDecorView() != null
				)
				&& ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
	}



	/**
	 * Check the string status is not null
	 */
	public static boolean isNotNull(String value) {
		// The presence test used throughout the class. It returns false for null, "", exactly one
		// space, and "NA" in any case, so a real value such as "na" is also treated as missing. "
		// NA" with a leading space counts as present. Every builder uses this result to choose
		// between a preference value and the NA marker.
		if (value != null
				&& !value.equalsIgnoreCase(NA)
				&& !value.equalsIgnoreCase(BLK)
				&& !value.equalsIgnoreCase(SPC)
				) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Check the string status is not null
	 */
	public static boolean textStatus(CharSequence text) {
		// Adapts any CharSequence, such as EditText.getText(), to isNotNull. A null sequence
		// returns false.
		if (text == null) {
			return false;
		}
		return isNotNull(text.toString());
	}


	/**
	 * True only when both state and country pass textStatus; a value of "NA" in either makes it
	 * false.
	 */
	public static boolean addressStatus(String state, String country) {
		if (textStatus(state) && 
				textStatus(country)
				) {
			return true;
		}
		return false;
	}

    /*
     * =================================
     * Below are methods to process the payment requirements
     */


	public static boolean isValidCard(CartPrefrence paymnetPref, String cardName,String cardnumber, String cardexp, String cardexpyear, String cardcvv) {
		// An empty holder name, or any empty number, month, year or CVV string, returns false
		// before the length rules run. A null argument throws instead. Numbers must already be
		// free of dashes, because isValidCard2 compares raw string lengths.
		System.out.println("<<card inside isValidCard" + cardName);
		if (cardName.isEmpty()) {
			return false;
		}
		if (cardnumber.length() == 0 || cardexp.length() == 0 || cardexpyear.length() == 0 || cardcvv.length() == 0) {
			return false;
		} else {
			System.out.println("<<card inside isValidCard if" + cardName);
			return isValidCard2(paymnetPref, cardnumber, cardexp, cardexpyear, cardcvv);
		}
	}

	/**
	 * When the preference's credit card name equals "Credit Card" in any case, card numbers of 14,
	 * 15 or 16 characters are accepted; any other card name accepts only 16. Every accepted case
	 * also needs a 2-character month, a 2-character year and a 3-character CVV. Only lengths are
	 * tested, never digits. Example: "Credit Card" with 15 characters, "07", "29", "123" returns
	 * true; the same input under another card name returns false, and a 4-character CVV is always
	 * false.
	 */
	private static boolean isValidCard2(CartPrefrence paymnetPref, String cardnumber, String cardexp, String cardexpyear, String cardcvv) {
		System.out.println("<<card check inside isValidCard2" + paymnetPref.getCreditCartName());
		if (paymnetPref.getCreditCartName().equalsIgnoreCase("Credit Card")) {
			System.out.println("<<card check inside isValidCard2===card lenght=" + cardnumber.length() + "===month lenght=" + cardexp.length() + "===year lenght=" + cardexpyear.length() + "===cvv lenght=" + cardcvv.length());
			if (cardnumber.length() == 14 && cardexp.length() == 2 && cardexpyear.length() == 2 && cardcvv.length() == 3) {
				System.out.println("<<card check inside isValidCard2 if 14");
				return true;
			} else if (cardnumber.length() == 15 && cardexp.length() == 2 && cardexpyear.length() == 2 && cardcvv.length() == 3) {
				System.out.println("<<card check inside isValidCard2 if 15");
				return true;
			} else if (cardnumber.length() == 16 && cardexp.length() == 2 && cardexpyear.length() == 2 && cardcvv.length() == 3) {
				System.out.println("<<card check inside isValidCard2 if 16");
				return true;
			} else {
				System.out.println("<<card check inside isValidCard2 credit else");
				return false;
			}

		} else if (cardnumber.length() == 16 && cardexp.length() == 2 && cardexpyear.length() == 2 && cardcvv.length() == 3) {
			System.out.println("<<card check inside isValidCard2 other else");
			return true;
		} else {
			System.out.println("<<card check inside isValidCard2 other if");
			return false;
		}
	}

	/**
	 * @param mAddress
	 * @return true if some required fields are not set or it is false other wise 
	 */
	public static boolean checkAddress( Address mAddress) {
		// True means the address needs attention: it is not the default, or its state or country
		// is missing. A default address with both values present returns false. isNotNull treats
		// "NA" in either field as missing.
		return (!mAddress.is_def || !isNotNull(mAddress.state) || !isNotNull(mAddress.country));
	}


	/**
	 * @param discounts
	 * @param cartController
	 * @return promotional discount in double
	 */
	public static double getPromoDiscount(List<DiscountedProducts> discounts, MegoCartController cartController) {
		// For "fixed" entries, the discount string is added as an amount. For "percentage"
		// entries, that percent of quantity times price of the cart item with the same cube id is
		// added, but only when both quantity and price are above zero. Other discount types add
		// nothing. Example: fixed "25" plus 10 percent on an item with quantity 2 and price 150
		// gives 25 + 30 = 55. A discount string that is not a number throws NumberFormatException.
		if (discounts != null && !discounts.isEmpty()) {
			double discountAmt = 0;
			for (int i = 0; i < discounts.size(); i++) {
				DiscountedProducts dprd = discounts.get(i);
				if (isNotNull(dprd.discounttype) && dprd.discounttype.equalsIgnoreCase("fixed")) {
					discountAmt = discountAmt + Double.parseDouble(dprd.discount);
				} else if (isNotNull(dprd.discounttype) && dprd.discounttype.equalsIgnoreCase("percentage")) {
					CartItem citem = cartController.fetchItem(dprd.cubeid);
					if (citem.quantity > 0 && citem.price > 0) {
						discountAmt = discountAmt + ((citem.quantity * citem.price)* Double.valueOf(dprd.discount) / 100);
					}
				}
			}
			return discountAmt;
		}
		return 0.00;

	}

	/**
	 * @param cardnumber
	 * @return
	 */
	public static String getCardNo(String cardnumber) {

		// Appends " - " only when the current length is exactly 4, 8 or 12; any other length is
		// returned unchanged. For example, "1234" becomes "1234 - ". At most one separator is
		// added per call.
		if(cardnumber.length() == 4){
			cardnumber = cardnumber.concat(" - "); 
		}else if(cardnumber.length() == 8){
			cardnumber = cardnumber.concat(" - "); 
		}else if(cardnumber.length() == 12){
			cardnumber = cardnumber.concat(" - "); 
		}

		return cardnumber;
	}

	/**
	 * @param months
	 * @return String array of years.
	 */
	public static String[] getYearArray(String months) {
		// Fills seven entries. Index 0 holds the string passed in, and indexes 1 to 6 hold the six
		// years after the current one; the current year itself is not listed. If the current year
		// is Y, the array is [label, Y+1, Y+2, Y+3, Y+4, Y+5, Y+6].
		Calendar cal = Calendar.getInstance();
		int currentYear = cal.get(Calendar.YEAR);
		String[] years = new String[7];
		years[0] = months;
		for (int i = 1; i <= 6; ++i) {
			years[i] = Integer.toString(currentYear + i);
		}
		return years;
	}

	/**
	 * @param month
	 * @param meSpMonthValue
	 * @param meSpYearValue
	 * @return true if the given month and year lie after the current month, other wise false
	 */
	public static boolean isTrue(String month,String meSpMonthValue,String meSpYearValue){
		// Both values must pass isNotNull and differ from the placeholder passed as month. The
		// year is parsed as an int and compared with Calendar.YEAR. When they are equal, the month
		// must be strictly greater than the current month, and Calendar.MONTH is zero-based, hence
		// the +1. When the current month is 5, "05" fails and "06" passes. Any other year returns
		// true without a month check, and a two-digit year such as "29" never equals the
		// four-digit current year. A non-numeric value throws NumberFormatException.
		if (isNotNull(meSpMonthValue) && !meSpMonthValue.equalsIgnoreCase(month)) {
			if (isNotNull(meSpYearValue) && !meSpYearValue.equalsIgnoreCase(month)) {
				Calendar cal = Calendar.getInstance();
				System.out.println("============" + meSpYearValue);				
				int icampYear = Integer.parseInt(meSpYearValue);
				int currentYear = cal.get(Calendar.YEAR);
				if (icampYear == currentYear) {
					int icampMonth = Integer.parseInt(meSpMonthValue);
					int currentMonth = cal.get(Calendar.MONTH) + 1;
					if (icampMonth > currentMonth) {
						return true;
					}
				}else{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns a rectangle whose gradient uses three copies of the same color, so it renders as a
	 * flat fill. The stroke is 2 raw pixels, not density-scaled, in that same color. The corner
	 * radius is the size_2 dimension. A color string that Color.parseColor cannot read throws.
	 */
	public static Drawable initThemeDrawable(Context context,String color) {
		// A local class created on each call. The constructor passes the value named
		// rectInnerStrokeWidth to setStroke as the stroke color.
		class RecDrawable extends GradientDrawable {
			public RecDrawable(int color, int strokeColor,
					int innerStrokeColor, int rectStrokeWidth,
					int rectInnerStrokeWidth, float radius) {
				super(Orientation.BOTTOM_TOP, new int[] { color, strokeColor,
						innerStrokeColor });
				setStroke(rectStrokeWidth, rectInnerStrokeWidth);
				setShape(GradientDrawable.RECTANGLE);
				setCornerRadius(radius);
			}

		}
		final RecDrawable backgroundShape = new RecDrawable(Color.parseColor(color),Color.parseColor(color),
				Color.parseColor(color), 
				2, Color.parseColor(color) , context.getResources().getDimension(R.dimen.size_2));


		return backgroundShape;

	} 

	/**
	 * Divides each RGB channel by fraction and truncates, so a fraction below 1 brightens the
	 * color. With 0.8, 100 becomes 125. Undoing darkenColor(..., 0.8) is not exact: the darkened
	 * 102 becomes 127.5, truncated to 127, not the original 128.
	 */
	public static int lightenColor(int color, float fraction) {
		return Color.argb(Color.alpha(color), (int) (Color.red(color) / fraction),
				(int) (Color.green(color) / fraction), (int) (Color.blue(color) / fraction));
	}


	/**
	 * Same flat rectangle as the other overload. The stroke width here is the size_2 dimension
	 * truncated to whole pixels. The corner radius comes from the caller, in pixels.
	 */
	public static Drawable initThemeDrawable(Context context, String color, float roundCornerValue) {
		class RecDrawable extends GradientDrawable {
			public RecDrawable(int color, int strokeColor,
					int innerStrokeColor, int rectStrokeWidth,
					int rectInnerStrokeWidth, float radius) {
				super(Orientation.BOTTOM_TOP, new int[] { color, strokeColor,
						innerStrokeColor });
				setStroke(rectStrokeWidth, rectInnerStrokeWidth);
				setShape(GradientDrawable.RECTANGLE);
				setCornerRadius(radius);
			}

		}
		final RecDrawable backgroundShape = new RecDrawable(Color.parseColor(color),Color.parseColor(color),
				Color.parseColor(color), 
				(int) context.getResources().getDimension(R.dimen.size_2), Color.parseColor(color) , roundCornerValue);


		return backgroundShape;

	} 


	/**
	 * Same flat single-color fill and 2-pixel stroke as initThemeDrawable, but drawn as an oval.
	 * The WrongConstant lint warning on setShape is suppressed on the constructor.
	 */
	public static Drawable circularDrawable(Context context,String color) {
		class CircularDrawable extends GradientDrawable {
			@SuppressLint("WrongConstant")
			public CircularDrawable(int color, int strokeColor,
					int innerStrokeColor, int rectStrokeWidth,
					int rectInnerStrokeWidth, float radius) {
				super(Orientation.BOTTOM_TOP, new int[] { color, strokeColor,
						innerStrokeColor });
				setStroke(rectStrokeWidth, rectInnerStrokeWidth);
				setShape(GradientDrawable.OVAL );
				setCornerRadius(radius);
			}

		}
		final CircularDrawable backgroundShape = new CircularDrawable(Color.parseColor(color),Color.parseColor(color),
				Color.parseColor(color), 
				2, Color.parseColor(color) ,context.getResources().getDimension(R.dimen.size_2));


		return backgroundShape;

	} 


	/**
	 * API 16 and later use View.setBackground; older versions go through setBackground2, which
	 * calls the deprecated setBackgroundDrawable. Each fragment getter may return null, and such a
	 * view is skipped. Both container views get the fixed grey "#dedede"; the credit view has
	 * size_4 corners and the promo view the default size_2 corners. The three buttons get the
	 * theme color with size_4 corners. Every view receives its own drawable instance.
	 */
	public static void setBackground(Context context,CartSummaryFragement fragement,String color) {

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			if (fragement.getApplyCreditView() != null) {
				fragement.getApplyCreditView().setBackground(initThemeDrawable(context,"#dedede", context.getResources().getDimension(R.dimen.size_4)));
			}
			if (fragement.getApplyCredit() != null) {
				fragement.getApplyCredit().setBackground(initThemeDrawable(context,color  , context.getResources().getDimension( R.dimen.size_4)));
				
			}
			if (fragement.getApplyPromo() != null) {
				fragement.getApplyPromo().setBackground(initThemeDrawable(context,color  , context.getResources().getDimension( R.dimen.size_4)));
			}
			if (fragement.getApplyPromoView() != null) {
				fragement.getApplyPromoView().setBackground(initThemeDrawable(context,"#dedede"));
			}
			if (fragement.btnAvailableCredits() != null) {
				fragement.btnAvailableCredits().setBackground(initThemeDrawable(context,color  , context.getResources().getDimension( R.dimen.size_4)));
			}

		}else{
			setBackground2(context,fragement,color);
		}

	}


	/**
	 * The pre-API-16 path. It makes the same five assignments as setBackground, with the same
	 * colors and radii.
	 */
	private static void setBackground2(Context context,CartSummaryFragement fragement,String color) {
		if (fragement.getApplyCreditView() != null) {
			fragement.getApplyCreditView().setBackgroundDrawable(initThemeDrawable(context,"#dedede", context.getResources().getDimension(R.dimen.size_4)));
		}
		if (fragement.getApplyCredit() != null) {
			fragement.getApplyCredit().setBackgroundDrawable(initThemeDrawable(context,color  , context.getResources().getDimension(R.dimen.size_4)));
		}
		if (fragement.getApplyPromo() != null) {
			fragement.getApplyPromo().setBackgroundDrawable(initThemeDrawable(context,color  , context.getResources().getDimension(R.dimen.size_4)));
		}
		if (fragement.getApplyPromoView() != null) {
			fragement.getApplyPromoView().setBackgroundDrawable(initThemeDrawable(context,"#dedede"));
		}
		if (fragement.btnAvailableCredits() != null) {
			fragement.btnAvailableCredits().setBackgroundDrawable(initThemeDrawable(context,color  , context.getResources().getDimension( R.dimen.size_4)));
		}
	}


	/**
	 * @param context
	 * @param payuTransactionId
	 * @param pref
	 * @param tempBean
	 * @param paymentRefNumer
	 * @return Payment request pojo in which parameters will be assigned
	 * for simple payment through PayU.
	 */
	public static PaymentRequest makeFinalRequest_PAYU_WithoutAmoumt(Context context,String payuTransactionId,CartPrefrence pref,ArrayList tempBean, String paymentRefNumer){
		// Builds the final request after the PayU flow returns. Payment type is "coin" and gateway
		// "payu", whatever the preference holds; the log prints the preference's gateway for
		// comparison. There is no booking exception, so the store id is always required. The
		// product list is replaced by the database result rather than appended to.
		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, "coin", 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, "payu", 5);
		System.out.println("3655 payment gateway type in meCartUtil ="+pref.getGateWayType());
		paymentRequest.cartType = Encrypter.encryptString(context, "NA", 5);
		paymentRequest.savecards = Encrypter.encryptString(context, "NA", 5);

		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);

		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
		paymentRequest.cart_name = Encrypter.encryptString(context,"Sample Cart" , 5);

		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}

		if(isNotNull(pref.getStoreId())){
			paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
		}else{
			Toast.makeText(context, "Delivery store can not be blank", Toast.LENGTH_SHORT).show();
			return null;
		}

		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, payuTransactionId, 5);
		paymentRequest.bank_ref_no = Encrypter.encryptString(context, paymentRefNumer, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, "NA", 5);

		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		CartDBNew mDbNew =  new CartDBNew(context);
		// Assigns the list returned by fetchPaymentCubes itself to products, replacing whatever
		// list the request held instead of adding to it.
		paymentRequest.products = mDbNew.fetchPaymentCubes();

		return paymentRequest;
	}

	/**
	 * @param context
	 * @param payuTransactionId
	 * @param pref
	 * @param tempBean
	 * @param paymentRefNumer
	 * @return Payment request pojo in which parameters will be assigned
	 * for simple payment through PayuYTM.
	 */
	public static PaymentRequest makeFinalRequest_PAYU_WithoutAmoumtYTM(Context context,String payuTransactionId,CartPrefrence pref,ArrayList tempBean, String paymentRefNumer){
		// Same as makeFinalRequest_PAYU_WithoutAmoumt, except that the preference's email is also
		// encrypted into the request.
		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, "coin", 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, "payu", 5);
		System.out.println("3655 payment gateway type in meCartUtil ="+pref.getGateWayType());
		paymentRequest.cartType = Encrypter.encryptString(context, "NA", 5);
		paymentRequest.savecards = Encrypter.encryptString(context, "NA", 5);

		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);

		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
		paymentRequest.cart_name = Encrypter.encryptString(context,"Sample Cart" , 5);
		System.out.println("MeCartUtill.makePayment_YTM email 12="+pref.getEmail());
		// This variant is the only PayU final builder without an amount that sends the email
		// field.
		paymentRequest.email = Encrypter.encryptString(context, pref.getEmail(), 5);

		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}

		if(isNotNull(pref.getStoreId())){
			paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
		}else{
			Toast.makeText(context, "Delivery store can not be blank", Toast.LENGTH_SHORT).show();
			return null;
		}

		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, payuTransactionId, 5);
		paymentRequest.bank_ref_no = Encrypter.encryptString(context, paymentRefNumer, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, "NA", 5);

		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		CartDBNew mDbNew =  new CartDBNew(context);

		paymentRequest.products = mDbNew.fetchPaymentCubes();

		return paymentRequest;
	}




	/**
	 * Checks the selected payment and gateway type, builds the card payment request
	 * and hands it to the listener.
	 */
	public static void paymentOptionProceedNew(Context context,CartPrefrence pref,
			List<String> tempBean, String cardnameonCard, String cardnumber, String cardexpmonth, String cardexpyear, String cardcvv, boolean cardsave, MegoCartCallback.PaymentOptionListener  paymentOptionListener){
		// Payment type and gateway type must both pass isNotNull. If either is missing, a toast is
		// shown and the listener receives (null, false). makePaymentNew shows its own toast on
		// failure. The listener gets (request, true) only when a request is built. Here the flag
		// therefore means success; the private card helpers further down pass true for a failed
		// field check and false once a builder has run.
		if (!isNotNull(pref.getPaymentType())) {
			Toast.makeText(context, context.getResources().getString(R.string.select_payment_type), Toast.LENGTH_SHORT).show();
			paymentOptionListener.onClickProceed(null,false);
			return;
		}
		if (!isNotNull(pref.getGateWayType())) {
			Toast.makeText(context, context.getResources().getString(R.string.select_gateway_type), Toast.LENGTH_SHORT).show();
			paymentOptionListener.onClickProceed(null,false);
			return;
		}

		PaymentRequest prequest = makePaymentNew(context, pref, tempBean, cardnameonCard, cardnumber, cardexpmonth, cardexpyear, cardcvv, cardsave);
		if (prequest == null  ) {
			paymentOptionListener.onClickProceed(null,false);
		} else {
			paymentOptionListener.onClickProceed(prequest,true);
		}
	}


	/**
	 * @return Payment request for the given card details, or null if they are invalid
	 */
	public static PaymentRequest makePaymentNew(Context context,CartPrefrence pref,List<String> tempBean,String cardnameonCard,String cardnumber, String cardexpmonth, String cardexpyear, String cardcvv,boolean cardsave) {
		// All dashes are removed from the card number before validation, because isValidCard
		// compares raw lengths: "1234-5678-9012-3456" becomes 16 characters. The card type must be
		// present as well. The request carries the entered card details, the stored PayU
		// transaction id, and savecards "1" or "0". The product source depends on the item type
		// and mode, as described near the end of the method.
		System.out.println("<<card inside make payment");	
		//================For Credit card
		if(cardnumber.contains("-")){
			// replaceAll takes a regex, but "-" has no special meaning there, so every hyphen is
			// removed literally.
			cardnumber = cardnumber.replaceAll("-", "");
		}
		System.out.println("MeCartUtill.makePaymentNew carnumber ");
		// Validation runs on the dash-free number. A failure shows the invalid_card_details toast
		// and returns null before any field is encrypted.
		if (!isValidCard(pref, cardnameonCard, cardnumber, cardexpmonth, cardexpyear, cardcvv)) {
			Toast.makeText(context, context.getResources().getString(R.string.invalid_card_details), Toast.LENGTH_SHORT).show();
			System.out.println("<<card check inside validCads other make payment toast");	
			return null;
		}

		// The card type cannot be "NA" or blank. Because of this check, the cartType "NA" fallback
		// further down never runs on this path.
		if (!isNotNull(pref.getCardType())) {
			Toast.makeText(context, "Cart Type is Null", Toast.LENGTH_LONG).show();
			return null;
		}

		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		// In card requests, cart_name carries the card holder's name, not a cart label.
		paymentRequest.cart_name = Encrypter.encryptString(context, cardnameonCard, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, cardnumber, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, cardcvv, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, cardexpmonth, 5);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, cardexpyear, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, pref.getPaymentType(), 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, pref.getGateWayType(), 5);

		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);

		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);

		System.out.println("MeCartUtill.makePayment_YTM email 11="+pref.getEmail());
		paymentRequest.email = Encrypter.encryptString(context, pref.getEmail(), 5);

		// Unlike makePayment and makePayment_YTM, this builder copies the stored PayU transaction
		// id instead of "NA".
		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, pref.getPaUTransID(), 5);

		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, "NA", 5);
		}
		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}else {
			paymentRequest.cartType = Encrypter.encryptString(context, "NA", 5);
		}
		CartPrefrence prefrence = CartPrefrence.getInstance(context);
		// The store rule is shared with the other card builders. Booking carts send store "NA";
		// any other cart without a store id shows a toast and returns null.
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			paymentRequest.storeid = Encrypter.encryptString(context, "NA", 5);
			System.out.println("getItemType in update method="+prefrence.getItemType());
		}else {
			if(isNotNull(pref.getStoreId())){
				paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
			}else{
				Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
				return null;
			}
		}
		System.out.println("454545 value is here"+isNotNull(prefrence.getItemType()));

		// This repeats the booking test to set purchaseType: "booking" for booking carts, "NA" for
		// the rest.
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");
			paymentRequest.purchaseType = Encrypter.encryptString(context,"booking",5);
			System.out.println("getItemType in update method="+prefrence.getItemType());
		}else {
			System.out.println("454545 value is here executing else so na goes on");
			paymentRequest.purchaseType = Encrypter.encryptString(context,"NA",5);
		}

		paymentRequest.bank_ref_no = Encrypter.encryptString(context, "NA", 5);

		// The save-card choice travels as the encrypted string "1" or "0".
		if (cardsave) {
			paymentRequest.savecards = Encrypter.encryptString(context, "1", 5);
		} else {
			paymentRequest.savecards = Encrypter.encryptString(context, "0", 5);
		}

		// A non-empty caller list is emptied here. The booking branch below then reuses that same
		// list.
		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}

		// Booking Experience

		List<String> carts;
		// Booking carts pay for a single item: the cube id of the cart item named by getItemCubeId
		// is added to tempBean, and that list becomes the product source, so a caller's list ends
		// up holding that id. Otherwise, a present item mode type limits the cubes to that mode,
		// and with no mode every payment cube is used.
		if(isNotNull(pref.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");
			System.out.println("getItemType in update method="+pref.getItemType());
			CartItem mCartItem = new CartDBNew(context).fetchItem(pref.getItemCubeId());
			tempBean.add(mCartItem.cube_id);
			carts = tempBean;
		}else{
			if(isNotNull(pref.getItemModeType())) {
				carts = new CartDBNew(context).fetchPaymentCubesMode(pref.getItemModeType());
			}else {
				CartDBNew cart = new CartDBNew(context);
				carts = cart.fetchPaymentCubes();
			}
		}



		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
		}
		System.out.println("<<check preference value before change" + pref.getCreditCartName());
		System.out.println("<<check payment json" + paymentRequest);
		return paymentRequest;
	}


	/**
	 * Differs from makePaymentNew in two ways: dashes are not stripped here, because its callers
	 * strip them first, and Payu_trans_ID is always "NA". isValidCard runs twice, once for the log
	 * line and once for the check. The store, purchase-type, save-card and product rules are the
	 * same.
	 */
	public static PaymentRequest makePayment_YTM(Context context,CartPrefrence pref,List<String> tempBean,String cardnameonCard,String cardnumber, String cardexpmonth, String cardexpyear, String cardcvv,boolean cardsave) {
		System.out.println("<<card inside make payment");	
		//================For Credit card
		System.out.println("isValidCard "+ isValidCard(pref, cardnameonCard, cardnumber, cardexpmonth, cardexpyear, cardcvv));
		if (!isValidCard(pref, cardnameonCard, cardnumber, cardexpmonth, cardexpyear, cardcvv)) {
			Toast.makeText(context, context.getResources().getString(R.string.invalid_card_details), Toast.LENGTH_SHORT).show();
			System.out.println("<<card check inside validCads other make payment toast");	
			return null;
		}

		if (!isNotNull(pref.getCardType())) {
			Toast.makeText(context, "Cart Type is Null", Toast.LENGTH_LONG).show();
			return null;
		}

		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.cart_name = Encrypter.encryptString(context, cardnameonCard, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, cardnumber, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, cardcvv, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, cardexpmonth, 5);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, cardexpyear, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, pref.getPaymentType(), 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, pref.getGateWayType(), 5);
		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);

		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);

		System.out.println("MeCartUtill.makePayment_YTM email 11="+pref.getEmail());
		paymentRequest.email = Encrypter.encryptString(context, pref.getEmail(), 5);
		// The PayU transaction id is fixed to "NA" on this path, whatever the preference stores.
		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, NA, 5);

		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context,pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context,pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, "NA", 5);
		}
		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}else {
			paymentRequest.cartType = Encrypter.encryptString(context, "NA", 5);
		}
		CartPrefrence prefrence = CartPrefrence.getInstance(context);
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			paymentRequest.storeid = Encrypter.encryptString(context, "NA", 5);
			System.out.println("getItemType in update method="+prefrence.getItemType());
		}else {
			if(isNotNull(pref.getStoreId())){
				paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
			}else{
				Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
				return null;
			}
		}

		System.out.println("454545 value is here"+isNotNull(prefrence.getItemType()));
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");

			paymentRequest.purchaseType = Encrypter.encryptString(context,"booking",5);
			System.out.println("getItemType in update method="+prefrence.getItemType());

		}else {
			System.out.println("454545 value is here executing else so na goes on");
			paymentRequest.purchaseType = Encrypter.encryptString(context,"NA",5);
		}
		paymentRequest.bank_ref_no = Encrypter.encryptString(context, "NA", 5);


		if (cardsave) {
			paymentRequest.savecards = Encrypter.encryptString(context, "1", 5);
		} else {
			paymentRequest.savecards = Encrypter.encryptString(context, "0", 5);
		}

		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}

		// Booking Experience

		List<String> carts;
		// The product source is chosen as in makePaymentNew: one booking item, then mode-filtered
		// cubes, then all payment cubes.
		if(isNotNull(pref.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");
			System.out.println("getItemType in update method="+pref.getItemType());
			CartItem mCartItem = new CartDBNew(context).fetchItem(pref.getItemCubeId());
			tempBean.add(mCartItem.cube_id);
			carts = tempBean;
		}else{
			if(isNotNull(pref.getItemModeType())) {
				carts = new CartDBNew(context).fetchPaymentCubesMode(pref.getItemModeType());
			}else {
				CartDBNew cart = new CartDBNew(context);
				carts = cart.fetchPaymentCubes();
			}
		}



		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
		}
		System.out.println("<<check preference value before change" + pref.getCreditCartName());
		System.out.println("<<check payment json" + paymentRequest);
		return paymentRequest;
	}


	/**
	 * Follows the same sequence and flag meaning as paymentOptionProceedNew and builds its request
	 * with the same makePaymentNew.
	 */
	public static void paymentOptionProceedDigitalNew(Context context,CartPrefrence pref,List<String> tempBean, String cardnameonCard, String cardnumber, String cardexpmonth, String cardexpyear, String cardcvv, boolean cardsave, MegoCartCallback.PaymentOptionListener  paymentOptionListener){

		if (!isNotNull(pref.getPaymentType())) {
			Toast.makeText(context, context.getResources().getString(R.string.select_payment_type), Toast.LENGTH_SHORT).show();
			paymentOptionListener.onClickProceed(null,false);
			return;
		}
		if (!isNotNull(pref.getGateWayType())) {
			Toast.makeText(context, context.getResources().getString(R.string.select_gateway_type), Toast.LENGTH_SHORT).show();
			paymentOptionListener.onClickProceed(null,false);
			return;
		}

		PaymentRequest prequest = makePaymentNew(context, pref, tempBean, cardnameonCard, cardnumber, cardexpmonth, cardexpyear, cardcvv, cardsave);
		if (prequest == null  ) {
			paymentOptionListener.onClickProceed(null,false);
		} else {
			paymentOptionListener.onClickProceed(prequest,true);
		}
	}

	/**
	 * This process an existing active payment request for digital only
	 * @param listener
	 * @param context
	 * @param pref
	 * @param tempBean
	 * @param meEtNameOnCard
	 * @param meEtCardNumber
	 * @param meSpMonth
	 * @param meSpYear
	 * @param meEtCvv
	 * @param meCbSaveCard
	 */
	private static void paymentDigital(Context context,MegoCartCallback.PaymentOptionListener listener,CartPrefrence pref,List<String> tempBean,EditText meEtNameOnCard,EditText meEtCardNumber,Spinner meSpMonth,Spinner meSpYear,EditText meEtCvv,CheckBox meCbSaveCard) {


		//================For Credit card

		System.out.println("<<card check inside other than zomato validCads" + pref.getCreditCartName());	
		// Checks raw field input in a fixed order: holder name present; card number text of at
		// least 19 characters, which fits a dashed number such as "1234-5678-9012-3456"; CVV of at
		// least 3 characters; month and year not equal to the select_txt placeholder; then isTrue.
		// Every failure shows a toast, calls listener.onClickProceed(null, true) and returns.
		// After all checks pass, makePaymentDigital runs and the listener receives its result with
		// flag false.
		System.out.println("<<card payment other than zomato theme pay=="+textStatus(meEtCardNumber.getText())+"=="+meEtCardNumber.getText().toString().length()+"==="+meEtCardNumber.getText().toString().length());
		if (!textStatus(meEtNameOnCard.getText())) {			
			Toast.makeText(context, context.getResources().getString(R.string.name_invalid), Toast.LENGTH_SHORT).show();
			listener.onClickProceed(null,true);
			return;
		} else if (! (textStatus(meEtCardNumber.getText()) &&  meEtCardNumber.getText().toString().length() >= 19)) {
			System.out.println("<<card payment other than zomato theme");
			Toast.makeText(context, context.getResources().getString(R.string.card_no_invalid), Toast.LENGTH_SHORT).show();
			listener.onClickProceed(null,true);
			return;
		} else if (!( textStatus(meEtCvv.getText()) && meEtCvv.getText().toString().length() >= 3)) {
			Toast.makeText(context, context.getResources().getString(R.string.cvv_invalid), Toast.LENGTH_SHORT).show();	
			listener.onClickProceed(null,true);
			return;
		} else {
			// Spinner.getSelectedItem must not return null here, since toString is called on it
			// directly.
			String meSpYearValue = meSpYear.getSelectedItem().toString();
			String meSpMonthValue = meSpMonth.getSelectedItem().toString();
			// check for month invalid
			if (isNotNull(meSpMonthValue) && meSpMonthValue.equalsIgnoreCase(context.getResources().getString(R.string.select_txt))) {
				Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
				return;
			}
			// check for year invalid
			else if (isNotNull(meSpYearValue) && meSpYearValue.equalsIgnoreCase(context.getResources().getString(R.string.select_txt))) {
				Toast.makeText(context, context.getResources().getString(R.string.year_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
				return;
			}
			else if (!isTrue(context.getResources().getString(R.string.select_txt),meSpMonthValue.substring(0, 2),meSpYearValue)) {
				Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
				return;
			}
		}

		String meSpYearValue = meSpYear.getSelectedItem().toString();
		// The builder receives the number without dashes, the first two characters of the month
		// label, and the last two characters of the year label, so a four-digit year label
		// contributes only its final two digits.
		PaymentRequest prequest = makePaymentDigital(context, pref, tempBean, 
				meEtNameOnCard.getText().toString(), 
				meEtCardNumber.getText().toString().contains("-") ? meEtCardNumber.getText().toString().replaceAll("-", "") : meEtCardNumber.getText().toString(), 
						meSpMonth.getSelectedItem().toString().substring(0, 2), 
						meSpYearValue.substring(meSpYearValue.length() - 2, meSpYearValue.length()), 
						meEtCvv.getText().toString(), 
						meCbSaveCard.isChecked());
		if (prequest == null  ) {
			listener.onClickProceed(null,false);
		} else {
			listener.onClickProceed(prequest,false);
		}
	}


	/**
	 * @param context
	 * @param pref
	 * @param tempBean
	 * @param cardnameonCard
	 * @param cardnumber
	 * @param cardexpmonth
	 * @param cardexpyear
	 * @param cardcvv
	 * @param cardsave
	 * @return Payment request by verifying all card details that are
	 *          valid or not
	 */
	public static PaymentRequest makePaymentDigital(Context context,CartPrefrence pref,List<String> tempBean,String cardnameonCard,String cardnumber, String cardexpmonth, String cardexpyear, String cardcvv,boolean cardsave) {
		// Card builder with the same rules as makePayment: the card number must arrive without
		// dashes, PayU transaction id "NA", the booking store exception, save-card "1" or "0", and
		// product source by item type, then mode, then all payment cubes.
		System.out.println("<<card inside make payment");	
		//================For Credit card
		System.out.println("isValidCard "+ isValidCard(pref, cardnameonCard, cardnumber, cardexpmonth, cardexpyear, cardcvv));
		if (!isValidCard(pref, cardnameonCard, cardnumber, cardexpmonth, cardexpyear, cardcvv)) {
			Toast.makeText(context, context.getResources().getString(R.string.invalid_card_details), Toast.LENGTH_SHORT).show();
			System.out.println("<<card check inside validCads other make payment toast");	
			return null;
		}

		if (!isNotNull(pref.getCardType())) {
			Toast.makeText(context, "Cart Type is Null", Toast.LENGTH_LONG).show();
			return null;
		}

		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.cart_name = Encrypter.encryptString(context, cardnameonCard, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, cardnumber, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, cardcvv, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, cardexpmonth, 5);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, cardexpyear, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, pref.getPaymentType(), 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, pref.getGateWayType(), 5);

		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);

		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, NA, 5);

		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, "NA", 5);
		}
		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}else {
			paymentRequest.cartType = Encrypter.encryptString(context, "NA", 5);
		}
		CartPrefrence prefrence = CartPrefrence.getInstance(context);
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			paymentRequest.storeid = Encrypter.encryptString(context, NA, 5);
			System.out.println("getItemType in update method="+prefrence.getItemType());
		}else {
			if(isNotNull(pref.getStoreId())){
				paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
			}else{
				Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
				return null;
			}
		}
		System.out.println("454545 value is here"+isNotNull(prefrence.getItemType()));

		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");

			paymentRequest.purchaseType = Encrypter.encryptString(context,"booking",5);
			System.out.println("getItemType in update method="+prefrence.getItemType());

		}else {
			System.out.println("454545 value is here executing else so na goes on");
			paymentRequest.purchaseType = Encrypter.encryptString(context,"NA",5);
		}


		paymentRequest.bank_ref_no = Encrypter.encryptString(context, "NA", 5);


		if (cardsave) {
			paymentRequest.savecards = Encrypter.encryptString(context, "1", 5);
		} else {
			paymentRequest.savecards = Encrypter.encryptString(context, "0", 5);
		}

		// A non-empty caller list is emptied before the booking branch may add the single booking
		// cube id to it.
		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		List<String> carts;
		// Product source: the single booking item's cube id, otherwise cubes filtered by item mode
		// type, otherwise all payment cubes.
		if(isNotNull(pref.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");
			System.out.println("getItemType in update method="+pref.getItemType());
			CartItem mCartItem = new CartDBNew(context).fetchItem(pref.getItemCubeId());
			tempBean.add(mCartItem.cube_id);
			carts = tempBean;
		}else{
			if(isNotNull(pref.getItemModeType())) {
				carts = new CartDBNew(context).fetchPaymentCubesMode(pref.getItemModeType());
			}else{
				CartDBNew cart = new CartDBNew(context);
				carts = cart.fetchPaymentCubes();
			}
		}
		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
		}
		System.out.println("<<check preference value before change" + pref.getCreditCartName());
		System.out.println("<<check payment json" + paymentRequest);
		return paymentRequest;
	}

	/**
	 * This process an existing active payment request
	 * @param listener
	 * @param context
	 * @param pref
	 * @param tempBean
	 * @param meEtNameOnCard
	 * @param meEtCardNumber
	 * @param meSpMonth
	 * @param meSpYear
	 * @param meEtCvv
	 * @param meCbSaveCard
	 */
	private static void payment(Context context,
			MegoCartCallback.PaymentOptionListener listener, CartPrefrence pref,
			List<String> tempBean, EditText meEtNameOnCard,
			EditText meEtCardNumber, Spinner meSpMonth, Spinner meSpYear,
			EditText meEtCvv, CheckBox meCbSaveCard) {


		//================For Credit card

		System.out.println("<<card check inside other than zomato validCads" + pref.getCreditCartName());	
		// Runs the same field checks as paymentDigital, using nested branches instead of early
		// returns. Every failure calls listener.onClickProceed(null, true), and because nothing
		// follows the chain, the method ends there. When every check passes, makePayment runs on a
		// dash-free number, the two-character month prefix and the last two characters of the year
		// label, and the listener gets its result with flag false.
		System.out.println("<<card payment other than zomato theme pay=="+textStatus(meEtCardNumber.getText())+"=="+meEtCardNumber.getText().toString().length()+"==="+meEtCardNumber.getText().toString().length());
		if (!textStatus(meEtNameOnCard.getText())) {			
			Toast.makeText(context, context.getResources().getString(R.string.name_invalid), Toast.LENGTH_SHORT).show();
			listener.onClickProceed(null,true);
			return;
		} else if (! (textStatus(meEtCardNumber.getText()) &&  meEtCardNumber.getText().toString().length() >= 19)) {
			System.out.println("<<card payment other than zomato theme");
			Toast.makeText(context, context.getResources().getString(R.string.card_no_invalid), Toast.LENGTH_SHORT).show();
			listener.onClickProceed(null,true);
			return;
		} else if (!( textStatus(meEtCvv.getText()) && meEtCvv.getText().toString().length() >= 3)) {
			Toast.makeText(context, context.getResources().getString(R.string.cvv_invalid), Toast.LENGTH_SHORT).show();	
			listener.onClickProceed(null,true);
			return;
		} else {
			String meSpYearValue = meSpYear.getSelectedItem().toString();
			String meSpMonthValue = meSpMonth.getSelectedItem().toString();
			// check for month invalid
			if (isNotNull(meSpMonthValue) && meSpMonthValue.equalsIgnoreCase(context.getResources().getString(R.string.select_txt))) {
				Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
			} 
			// check for year invalid
			else if (isNotNull(meSpYearValue) && meSpYearValue.equalsIgnoreCase(context.getResources().getString(R.string.select_txt))) {

				Toast.makeText(context, context.getResources().getString(R.string.year_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
			}
			else if (!isTrue(context.getResources().getString(R.string.select_txt),meSpMonthValue.substring(0, 2),meSpYearValue)) {
				Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
			}else{


				String meSpYearValue1 = meSpYear.getSelectedItem().toString();
				PaymentRequest prequest = makePayment(context, pref, tempBean, 
						meEtNameOnCard.getText().toString(), 
						meEtCardNumber.getText().toString().contains("-") ? meEtCardNumber.getText().toString().replaceAll("-", "") : meEtCardNumber.getText().toString(), 
								meSpMonth.getSelectedItem().toString().substring(0, 2), 
								meSpYearValue1.substring(meSpYearValue1.length() - 2, meSpYearValue1.length()), 
								meEtCvv.getText().toString(), 
								meCbSaveCard.isChecked());
				if (prequest == null  ) {
					listener.onClickProceed(null,false);
				} else {
					listener.onClickProceed(prequest,false);
				}
			}
		}
	}



	/**
	 * The plain-string counterpart of the field checks. A holder name failing isNotNull is
	 * rejected first. A card number shorter than 19 characters goes down a credit-card branch.
	 * Longer input has its CVV, month, year and isTrue checked in turn before makePayment_YTM runs
	 * with the dashes removed. Check failures report (null, true); the builder's outcome is
	 * reported with false.
	 */
	private static void payment(Context context,
			MegoCartCallback.PaymentOptionListener listener, CartPrefrence pref,
			List<String> tempBean, String cardnameonCard, String cardnumber,
			String cardexpmonth, String cardexpyear, String cardcvv,
			boolean cardsave) {



		//================For Credit card
		System.out.println("<<card check inside zomato validCads" + pref.getCreditCartName());	
		System.out.println("<<card payment zomato theme pay=="+textStatus(cardnumber)+"=="+cardnumber.length()+"==="+cardnumber.length());
		if (!isNotNull(cardnameonCard)) {			
			Toast.makeText(context, context.getResources().getString(R.string.name_invalid), Toast.LENGTH_SHORT).show();
			listener.onClickProceed(null,true);
			return;
		} else if (!( textStatus(cardnumber) &&  cardnumber.length() >= 19)) {
			System.out.println("<<card payment zomato theme start");
			// For a "Credit Card" preference, a 17- or 18-character number reaches this length
			// test and is handed to checkCondiForCreditCard. Any other length, or any other card
			// name, is rejected with the card_no_invalid toast.
			if (pref.getCreditCartName().equalsIgnoreCase("Credit Card")) {
				if (cardnumber.length() == 17 || cardnumber.length() == 18 || cardnumber.length() == 19) {
					System.out.println("<<card payment in credit if ");
					checkCondiForCreditCard(context, listener, pref, tempBean, cardnameonCard, cardnumber, cardexpmonth, cardexpyear, cardcvv, cardsave);
				}else{
					System.out.println("<<card payment zomato theme credit else inside");
					Toast.makeText(context, context.getResources().getString(R.string.card_no_invalid), Toast.LENGTH_SHORT).show();
					listener.onClickProceed(null,true);
					return;
				}
			}else{
				System.out.println("<<card payment  zomato theme credit else");
				Toast.makeText(context, context.getResources().getString(R.string.card_no_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
				return;
			}
		} else {
			// The CVV must pass isNotNull and have at least 3 characters; only a minimum length is
			// enforced here.
			if (!(isNotNull(cardcvv) && cardcvv.length() >= 3)) {
				Toast.makeText(context, context.getResources().getString(R.string.cvv_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
				return;
			}
			// check for month invalid
			if (!isNotNull(cardexpmonth)) {
				Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
				return;
			}
			// check for year invalid
			if (!isNotNull(cardexpyear)) {
				Toast.makeText(context, context.getResources().getString(R.string.year_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
				return;
			}
			// cardexpyear is passed as the caller supplied it. A two-character year never equals
			// the four-digit current year, so isTrue accepts it without checking the month.
			if (!isTrue(context.getResources().getString(R.string.select_txt),cardexpmonth,cardexpyear)) {
				Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
				return;
			}
			System.out.println("<<card value go from here");
			// The dash check is repeated here, so input of 19 or more characters with separators
			// reaches the builder as bare digits.
			PaymentRequest prequest = makePayment_YTM(context, pref, tempBean, 
					cardnameonCard, 
					cardnumber.contains("-") ? cardnumber.replaceAll("-", "") : cardnumber, 
							cardexpmonth, 
							cardexpyear, 
							cardcvv, 
							cardsave);

			if (prequest == null  ) {
				listener.onClickProceed(null,false);
			} else {
				listener.onClickProceed(prequest,false);
			}

		}
	}


	/**
	 * Finishes the credit-card path for shorter numbers. It checks the CVV first, then month and
	 * year presence, then isTrue, and reports (null, true) with a toast on any failure. When they
	 * all pass, makePayment_YTM builds the request from the dash-free number, and the listener
	 * gets (request or null, false).
	 */
	public static void checkCondiForCreditCard(Context context,
			MegoCartCallback.PaymentOptionListener listener, CartPrefrence pref,
			List<String> tempBean, String cardnameonCard, String cardnumber,
			String cardexpmonth, String cardexpyear, String cardcvv,
			boolean cardsave) {


		if (isNotNull(cardcvv) && cardcvv.length() >= 3) {
			// check for month invalid
			if (!isNotNull(cardexpmonth)) {
				Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
				return;
			} 
			// check for year invalid
			else if (!isNotNull(cardexpyear)) {
				Toast.makeText(context, context.getResources().getString(R.string.year_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
				return;
			}
			else if (!isTrue(context.getResources().getString(R.string.select_txt),cardexpmonth,cardexpyear)) {
				Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
				return;
			}else{

				System.out.println("<<card value go from here");
				PaymentRequest prequest = makePayment_YTM(context, pref, tempBean, 
						cardnameonCard, 
						cardnumber.contains("-") ? cardnumber.replaceAll("-", "") : cardnumber, 
								cardexpmonth, 
								cardexpyear, 
								cardcvv, 
								cardsave);


				if (prequest == null  ) {
					listener.onClickProceed(null,false);
				} else {
					listener.onClickProceed(prequest,false);
				}
			}
		}else {
			Toast.makeText(context, context.getResources().getString(R.string.cvv_invalid), Toast.LENGTH_SHORT).show();
			listener.onClickProceed(null,true);
			return;
		} 
	}


	/**
	 * @return Payment request by verifying all card details that are
	 *          valid or not
	 */
	public static PaymentRequest makePayment(Context context,CartPrefrence pref,List<String> tempBean,String cardnameonCard,String cardnumber, String cardexpmonth, String cardexpyear, String cardcvv,boolean cardsave) {
		// Rejects the card through isValidCard, so the number must already be free of dashes, and
		// requires a card type. It then fills card, address, promo, coin and currency fields, with
		// the PayU transaction id fixed to "NA". The store, purchase-type, save-card and
		// product-source rules are the same as in makePaymentNew.
		System.out.println("<<card inside make payment");
		System.out.println("isValidCard "+ isValidCard(pref, cardnameonCard, cardnumber, cardexpmonth, cardexpyear, cardcvv));
		if (!isValidCard(pref, cardnameonCard, cardnumber, cardexpmonth, cardexpyear, cardcvv)) {
			Toast.makeText(context, context.getResources().getString(R.string.invalid_card_details), Toast.LENGTH_SHORT).show();
			System.out.println("<<card check inside validCads other make payment toast");
			return null;
		}

		if (!isNotNull(pref.getCardType())) {
			Toast.makeText(context, "Cart Type is Null", Toast.LENGTH_LONG).show();
			return null;
		}

		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.cart_name = Encrypter.encryptString(context, cardnameonCard, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, cardnumber, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, cardcvv, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, cardexpmonth, 5);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, cardexpyear, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, pref.getPaymentType(), 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, pref.getGateWayType(), 5);

		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);

		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, NA, 5);

		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, "NA", 5);
		}
		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}else {
			paymentRequest.cartType = Encrypter.encryptString(context, "NA", 5);
		}
		CartPrefrence prefrence = CartPrefrence.getInstance(context);
		// Booking carts send store "NA"; every other cart needs a store id, or the method shows a
		// toast and returns null.
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			paymentRequest.storeid = Encrypter.encryptString(context, NA, 5);
			System.out.println("getItemType in update method="+prefrence.getItemType());
		}else {
			if(isNotNull(pref.getStoreId())){
				paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
			}else{
				Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
				return null;
			}
		}
		System.out.println("454545 value is here"+isNotNull(prefrence.getItemType()));

		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");
			paymentRequest.purchaseType = Encrypter.encryptString(context,"booking",5);
			System.out.println("getItemType in update method="+prefrence.getItemType());
		}else {
			System.out.println("454545 value is here executing else so na goes on");
			paymentRequest.purchaseType = Encrypter.encryptString(context,"NA",5);
		}

		paymentRequest.bank_ref_no = Encrypter.encryptString(context, "NA", 5);

		if (cardsave) {
			paymentRequest.savecards = Encrypter.encryptString(context, "1", 5);
		} else {
			paymentRequest.savecards = Encrypter.encryptString(context, "0", 5);
		}

		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		List<String> carts;
		// A booking cart pays only for the item named by getItemCubeId. Other carts use cubes
		// filtered by mode when a mode is set, otherwise all payment cubes.
		if(isNotNull(pref.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");
			System.out.println("getItemType in update method="+pref.getItemType());
			CartItem mCartItem = new CartDBNew(context).fetchItem(pref.getItemCubeId());
			tempBean.add(mCartItem.cube_id);
			carts = tempBean;
		}else{
			if(isNotNull(pref.getItemModeType())) {
				carts = new CartDBNew(context).fetchPaymentCubesMode(pref.getItemModeType());
			}else{
				CartDBNew cart = new CartDBNew(context);
				carts = cart.fetchPaymentCubes();
			}
		}
		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
		}
		System.out.println("<<check preference value before change" + pref.getCreditCartName());
		System.out.println("<<check payment json" + paymentRequest);
		return paymentRequest;
	}


    /*
	 * **********************************
	 * Static saved cards process is here
	 */

	/**
	 * @param context
	 * @param pref
	 * @param tempBean
	 * @param scard
	 * @return process the payment through save card option
	 */
	public static PaymentRequest makePaymentFromSaveCardNew(final Context context,List<String> tempBean,String cvv,SavedCardData scard,CartPrefrence pref) {
		// Pays with a saved card. Card number and expiry are "NA", the CVV is the one just
		// entered, and the customer id comes from the saved card's custmer_id. The gateway type is
		// a fixed string, while payment type and PayU transaction id come from the preference.
		// Products are always every payment cube, even for booking carts.
		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, pref.getPaUTransID(), 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, "Stripe", 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, pref.getPaymentType(), 5);

		// pref.getItemType is read here, before the pref null test further down, so pref must be
		// non-null when this method is called.
		if(isNotNull(pref.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");

			paymentRequest.purchaseType = Encrypter.encryptString(context,"booking",5);
			System.out.println("get purchase type ");
			System.out.println("getItemType in update method="+pref.getItemType());

		}else {
			System.out.println("454545 value is here executing else so na goes on");
			paymentRequest.purchaseType = Encrypter.encryptString(context,"NA",5);
		}


		paymentRequest.card_cvc = Encrypter.encryptString(context, cvv, 5);
		// Links the request to the stored card record through the saved card's customer id.
		paymentRequest.customer_id = Encrypter.encryptString(context, scard.custmer_id, 5);

		if (pref != null) {

			paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
			paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);
			paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
			paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
			paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
			paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
			paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
			paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
			paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
			paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
			paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);

			if (isNotNull(pref.getPromoCode())) {
				paymentRequest.coupon_code =Encrypter.encryptString(context, pref.getPromoCode(), 5);
			} else {
				paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
			}
			if(isNotNull(pref.getRedeemCoin())){
				paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
			}else{
				paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
			}
			if(isNotNull(pref.getCurrencyType())){
				paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
			}else{
				paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
			}

			if(isNotNull(pref.getCardType())){
				paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
			}else {
				paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
			}
			CartPrefrence prefrence = CartPrefrence.getInstance(context);
			// Booking carts send store "NA"; other carts without a store id show a toast and
			// return null.
			if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
				paymentRequest.storeid = Encrypter.encryptString(context, "NA", 5);
				System.out.println("getItemType in update method="+prefrence.getItemType());
			}else {
				if (isNotNull(pref.getStoreId())) {
					paymentRequest.storeid = Encrypter.encryptString(context,pref.getStoreId(), 5);
				}  else {
					Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
					return null;
				}
			}
			paymentRequest.cart_name = Encrypter.encryptString(context, NA, 5);
			paymentRequest.bank_ref_no = Encrypter.encryptString(context, NA, 5);
		}

		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		CartDBNew cart = new CartDBNew(context);
		List<String> carts = cart.fetchPaymentCubes();

		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
		}
		return paymentRequest;
	}

	/**
	 * @param context
	 * @param payuTransactionId
	 * @param pref
	 * @param tempBean
	 * @param paymentRefNumer
	 * @return Payment request pojo in which parameters will be assigned
	 * for simple payment through PayU without Payble Amount.
	 */
	public static PaymentRequest makeFinalRequest_PAYU_WithoutPayable_Amount(Context context, String payuTransactionId,
																			 CartPrefrence pref, ArrayList<String> tempBean, String paymentRefNumer){
		// PayU final request for the route without a payable amount. The gateway is fixed to
		// "payu", payment type is "NA", and cart_name holds a fixed shop label. The booking
		// exception applies to the store rule. Products are always every payment cube, with no
		// booking or mode filtering.
		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, NA, 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, "payu", 5);
		paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
		paymentRequest.savecards = Encrypter.encryptString(context, NA, 5);

		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);
		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
		paymentRequest.cart_name = Encrypter.encryptString(context,"Sample Shop" , 5);

		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, "NA", 5);
		}

		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, "NA", 5);
		}

		// cartType stays "NA", set near the top, unless the preference holds a card type.
		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}
		CartPrefrence prefrence = CartPrefrence.getInstance(context);
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			paymentRequest.storeid = Encrypter.encryptString(context, NA, 5);
			System.out.println("getItemType in update method="+prefrence.getItemType());
		}else {
			if(isNotNull(pref.getStoreId())){
				paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
			}else{
				Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
				return null;
			}
		}

		// The transaction id and bank reference come from the arguments, which the gateway flow
		// supplies, not from the preference.
		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, payuTransactionId, 5);
		paymentRequest.bank_ref_no = Encrypter.encryptString(context, paymentRefNumer, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);

		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		CartDBNew mDbNew =  new CartDBNew(context);
		List<String> carts = mDbNew.fetchPaymentCubes();
		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
		}
		return paymentRequest;

	}


	/**
	 * @param context
	 * @param payuTransactionId
	 * @param pref
	 * @param tempBean
	 * @param paymentRefNumer
	 * @return Payment request pojo in which parameters will be assigned
	 * for simple payment through PayuYTM without Payble Amount.
	 */
	public static PaymentRequest makeFinalRequest_PAYU_YTM(Context context, String payuTransactionId,
														   CartPrefrence pref, ArrayList<String> tempBean, String paymentRefNumer){
		// PayU final request that takes its gateway type from the preference and also sends the
		// email. Booking carts skip the store requirement and pay for the single booking item.
		// Other carts use mode-filtered or all payment cubes.
		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, NA, 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, pref.getGateWayType(), 5);
		paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
		paymentRequest.savecards = Encrypter.encryptString(context, NA, 5);

		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);
		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
		paymentRequest.cart_name = Encrypter.encryptString(context,"Sample Shop" , 5);

		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}
		System.out.println("MeCartUtill.makePayment_YTM email 15="+pref.getEmail());
		// Email is encrypted like every other field. What a null email becomes depends on
		// Encrypter.
		paymentRequest.email = Encrypter.encryptString(context, pref.getEmail(), 5);
		CartPrefrence prefrence = CartPrefrence.getInstance(context);
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			paymentRequest.storeid = Encrypter.encryptString(context, NA, 5);
			System.out.println("getItemType in update method="+prefrence.getItemType());
		}else {
			if(isNotNull(pref.getStoreId())){
				paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
			}else{
				Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
				return null;
			}
		}

		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, payuTransactionId, 5);
		paymentRequest.bank_ref_no = Encrypter.encryptString(context, paymentRefNumer, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);

		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		List<String> carts;
		// Booking carts pay for one cube id, added to tempBean. Otherwise the item mode type picks
		// filtered cubes, and without a mode every payment cube is used.
		if(isNotNull(pref.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");
			System.out.println("getItemType in update method="+pref.getItemType());
			CartItem mCartItem = new CartDBNew(context).fetchItem(pref.getItemCubeId());
			tempBean.add(mCartItem.cube_id);
			carts = tempBean;
		}else{
			if(isNotNull(pref.getItemModeType())) {
				carts = new CartDBNew(context).fetchPaymentCubesMode(pref.getItemModeType());
			}else {
				CartDBNew cart = new CartDBNew(context);
				carts = cart.fetchPaymentCubes();
			}
		}
		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
		}
		System.out.println("<<check preference value before change" + pref.getCreditCartName());
		System.out.println("<<check payment json" + paymentRequest);

		return paymentRequest;
	}



	/**
	 * @param context
	 * @param payuTransactionId
	 * @param pref
	 * @param tempBean
	 * @param paymentRefNumer
	 * @return Payment request pojo in which parameters will be assigned
	 * for simple payment through PayU Digital.
	 */
	public static PaymentRequest makeFinalRequest_PAYU_ShpDigital(Context context, String payuTransactionId,
																  CartPrefrence pref, ArrayList<String> tempBean, String paymentRefNumer){
		// PayU final request for the digital route. The gateway is fixed to "payu". This builder
		// sets no purchaseType; the booking flag goes into paymenttype instead. Booking carts skip
		// the store requirement and pay for the single booking item.
		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, "payu", 5);
		System.out.println("3655 payment gateway type in meCartUtil ="+pref.getGateWayType());
		paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
		paymentRequest.savecards = Encrypter.encryptString(context, NA, 5);

		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);
		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
		paymentRequest.cart_name = Encrypter.encryptString(context, "Sample Cart" , 5);

		CartPrefrence prefrence = CartPrefrence.getInstance(context);
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			paymentRequest.storeid = Encrypter.encryptString(context, BLK+NA, 5);
			System.out.println("getItemType in update method="+prefrence.getItemType());
		}else {
			if (isNotNull(pref.getStoreId())) {
				paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
			} else {
				Toast.makeText(context, "Delivery store can not be blank", Toast.LENGTH_SHORT).show();
				return null;
			}
		}
		System.out.println("454545 value is here"+isNotNull(prefrence.getItemType()));

		// paymenttype carries "booking" for booking carts and "coin" otherwise; the other PayU
		// builders keep this field at "NA" or "coin".
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");
			paymentRequest.paymenttype = Encrypter.encryptString(context,"booking",5);
			System.out.println("getItemType in update method="+prefrence.getItemType());

		}else {
			System.out.println("454545 value is here executing else so na goes on");
			paymentRequest.paymenttype = Encrypter.encryptString(context, "coin", 5);
		}
		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}

		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, payuTransactionId, 5);
		paymentRequest.bank_ref_no = Encrypter.encryptString(context, paymentRefNumer, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);
		System.out.println("MeCartUtill.makePayment==="+pref.getItemModeType());
		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		List<String> carts;
		// This booking test reads the item type's presence from the singleton, like the store rule
		// above, and its value from pref.
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");
			System.out.println("getItemType in update method="+prefrence.getItemType());
			CartItem mCartItem = new CartDBNew(context).fetchItem(pref.getItemCubeId());
			tempBean.add(mCartItem.cube_id);
			carts = tempBean;
		}else{
			if(isNotNull(pref.getItemModeType())) {
				carts = new CartDBNew(context).fetchPaymentCubesMode(pref.getItemModeType());
			}else {
				CartDBNew cart = new CartDBNew(context);
				carts = cart.fetchPaymentCubes();
			}
		}
		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
		}
		return paymentRequest;
	}




	/**
	 * @param context
	 * @param payuTransactionId
	 * @param pref
	 * @param tempBean
	 * @param paymentRefNumer
	 * @return Payment request pojo in which parameters will be assigned
	 * for simple payment through PayU.
	 */
	public static PaymentRequest makeFinalRequest_PAYU(Context context, String payuTransactionId,
													   CartPrefrence pref, ArrayList<String> tempBean, String paymentRefNumer){
		// PayU final request whose gateway type comes from the preference. It sends no email. It
		// applies the booking store exception and the booking, mode or all-cubes product choice.
		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, NA, 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, pref.getGateWayType(), 5);
		paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
		paymentRequest.savecards = Encrypter.encryptString(context, NA, 5);

		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);
		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
		paymentRequest.cart_name = Encrypter.encryptString(context,"Sample Shop" , 5);

		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
		}
		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}
		CartPrefrence prefrence = CartPrefrence.getInstance(context);
		if(isNotNull(prefrence.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			paymentRequest.storeid = Encrypter.encryptString(context, NA, 5);
			System.out.println("getItemType in update method="+prefrence.getItemType());
		}else {
			if(isNotNull(pref.getStoreId())){
				paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
			}else{
				Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
				return null;
			}
		}

		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, payuTransactionId, 5);
		paymentRequest.bank_ref_no = Encrypter.encryptString(context, paymentRefNumer, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);

		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		List<String> carts;
		// Product source: the single booking cube id, otherwise mode-filtered cubes, otherwise
		// every payment cube.
		if(isNotNull(pref.getItemType()) && pref.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("454545 value is here executing if ");
			System.out.println("getItemType in update method="+pref.getItemType());
			CartItem mCartItem = new CartDBNew(context).fetchItem(pref.getItemCubeId());
			tempBean.add(mCartItem.cube_id);
			carts = tempBean;
		}else{
			if(isNotNull(pref.getItemModeType())) {
				carts = new CartDBNew(context).fetchPaymentCubesMode(pref.getItemModeType());
			}else {
				CartDBNew cart = new CartDBNew(context);
				carts = cart.fetchPaymentCubes();
			}
		}
		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
		}
		System.out.println("<<check preference value before change" + pref.getCreditCartName());
		System.out.println("<<check payment json" + paymentRequest);
		return paymentRequest;
	}


	/**
	 * Fetches the user details asynchronously; all remaining work happens in the callback, so this
	 * method returns before any payment starts. The callback requires a stored total, then a
	 * stored PayU transaction id. If the total is missing it shows a toast and records an error
	 * event; if the transaction id is missing it does nothing. It then builds PaymentParams and
	 * starts MegoPayController with the merchant key, merchant value and wallet flag.
	 */
	public static void startPayU(final Activity mActivity, final CartPrefrence meCartPrefrence, final String merchantKey,final String merchantValue,final boolean isWallet) {
		System.out.println(">>dmd ==merchant key="+merchantKey);
		MegoUser megoUser = MegoUser.getInstance(mActivity);

		megoUser.getUserDetails(new IUserDetail() {
			@Override
			public void onDone(UserDetails userDetails) {
				if (isNotNull(meCartPrefrence.getTotalPayU())) {
					if (isNotNull(meCartPrefrence.getPaUTransID())) {
						// The PayU library instance is set with the application context rather
						// than the activity.
						Payu.setInstance(mActivity.getApplicationContext());
						PaymentParams params = new PaymentParams();
						params.setKey("YOUR_PAYU_MERCHANT_KEY");
						if (isNotNull(meCartPrefrence.getTotalPayU())) {

							// Thousands separators are removed before the amount is set:
							// "1,250.00" becomes "1250.00".
							if(meCartPrefrence.getTotalPayU().contains(",")){
								params.setAmount(meCartPrefrence.getTotalPayU().replace(",", ""));
							}else{
								params.setAmount(meCartPrefrence.getTotalPayU());
							}
						} else {
							return;
						}
						params.setProductInfo("SampleShop_Purchase");
						params.setFirstName(meCartPrefrence.getSCustName());
						params.setEmail(meCartPrefrence.getEmailId());
						params.setSurl("https://payments.example/me_base/MeBase/paymentsuccess");
						params.setFurl("https://payments.example/me_base/MeBase/paymentfail");
						// The udf slots carry, in order: the platform label, the app name
						// resource, the stored restaurant name, the PayU transaction id, and the
						// stored NQC value.
						params.setUdf1("Android");
						params.setUdf2(mActivity.getResources().getString(R.string.app_name));
						params.setUdf3(meCartPrefrence.getRestaurantName());
						params.setUdf4(meCartPrefrence.getPaUTransID());
						params.setUdf5(meCartPrefrence.getPayuNQC());

						// The txn id is the current time in milliseconds as a string. It differs
						// from the stored PayU transaction id, which travels in udf4.
						params.setTxnId(System.currentTimeMillis() + "");
						params.setPhone(meCartPrefrence.getPayuPhone());
						// User credentials are the merchant key and the stored email joined with
						// no separator.
						params.setUserCredentials(merchantKey + meCartPrefrence.getEmailId());


						params.setCity(meCartPrefrence.getSCity());
						params.setState(meCartPrefrence.getSState());
						params.setCountry(meCartPrefrence.getCountry());
						System.out.println("here is payu start key "+params.getKey()+
								" amt "+params.getAmount()+" prodct info "+
								params.getProductInfo()+" first name "+
								params.getFirstName()+" phone  surl "+
								params.getSurl()+" furl "+params.getFurl()+
								" tx id "+params.getTxnId()+
								" secure k "+merchantKey+" "+meCartPrefrence.getTotalPayU());
						// Only the merchant key, merchant value and wallet flag are passed to
						// MegoPayController.startPayu.
						new MegoPayController(mActivity).startPayu(
								merchantKey,
								merchantValue,
								isWallet);
					}
				} else {
					Toast.makeText(mActivity, "Invalid Total Amount !", Toast.LENGTH_SHORT).show();

					ErrorHandlerEvent.setEventStatus(mActivity,ErrorHandlerEvent.PAYMENT_STATUS,ErrorHandlerEvent.ERROR,"error onclick proceed btn to redirect ti end","");
					System.out.println(">>dmd error onclick proceed btn to payment end");

				}
			}
		});

	}

	/**
	 * This process an existing active payment request and redirect it on payu url through
	 * the details of merchant.
	 * @param mActivity
	 * @param meCartPrefrence
	 * @param merchantKey
	 * @param merchantValue
	 */
	public static void startPayU(final Activity mActivity, final CartPrefrence meCartPrefrence, final String merchantKey,final String merchantValue) {
		// Same flow as the five-argument startPayU, but the udf slots get fixed labels, the phone
		// is empty, no city, state or country is set, and MegoPayController.startPayu always
		// receives wallet flag false.
		System.out.println(">>dmd ==merchant key="+merchantKey);
		MegoUser megoUser = MegoUser.getInstance(mActivity);
		megoUser.getUserDetails(new IUserDetail() {
			@Override
			public void onDone(UserDetails userDetails) {
				if (isNotNull(meCartPrefrence.getTotalPayU())) {
					if (isNotNull(meCartPrefrence.getPaUTransID())) {
						Payu.setInstance(mActivity.getApplicationContext());
						PaymentParams params = new PaymentParams();
						params.setKey("YOUR_PAYU_MERCHANT_KEY");
						if (isNotNull(meCartPrefrence.getTotalPayU())) {

							// Commas are stripped from the stored total before it is used as the
							// amount, as in the other overload.
							if(meCartPrefrence.getTotalPayU().contains(",")){
								params.setAmount(meCartPrefrence.getTotalPayU().replace(",", ""));
							}else{
								params.setAmount(meCartPrefrence.getTotalPayU());
							}
						} else {
							return;
						}
						params.setProductInfo("SampleShop_Purchase");
						params.setFirstName(meCartPrefrence.getSCustName());
						params.setEmail(meCartPrefrence.getEmailId());
						params.setSurl("https://payments.example/me_base/MeBase/paymentsuccess");
						params.setFurl("https://payments.example/me_base/MeBase/paymentfail");
						params.setUdf1("udf1l");
						params.setUdf2("udf2");
						params.setUdf3("udf3");
						params.setUdf4("udf4");
						params.setUdf5("udf5");

						// The txn id here is also the current time in milliseconds.
						params.setTxnId(System.currentTimeMillis() + "");
						params.setPhone("");
						params.setUserCredentials(merchantKey + meCartPrefrence.getEmailId());
						System.out.println("here is payu start key "+params.getKey()+
								" amt "+params.getAmount()+" prodct info "+
								params.getProductInfo()+" first name "+
								params.getFirstName()+" phone  surl "+
								params.getSurl()+" furl "+params.getFurl()+
								" tx id "+params.getTxnId()+
								" secure k "+merchantKey+" "+meCartPrefrence.getTotalPayU());
						new MegoPayController(mActivity).startPayu(
								merchantKey,
								merchantValue,false);
					}
				} else {
					Toast.makeText(mActivity, "Invalid Total Amount !", Toast.LENGTH_SHORT).show();
					ErrorHandlerEvent.setEventStatus(mActivity,ErrorHandlerEvent.PAYMENT_STATUS,ErrorHandlerEvent.ERROR,"error onclick proceed btn to redirect ti end","");
					System.out.println(">>dmd error onclick proceed btn to payment end");

				}
			}
		});

	}	
	/**
	 * Starts a PayU Biz payment for the stored transaction id and amount.
	 */
	public static void startPayUBiz(final Activity mActivity, final CartPrefrence pref, final String keyValueAPI, String secretKeyValueAPI) {
		// Runs synchronously. It needs a stored total and a stored PayU transaction id, and it
		// sets the PayU key from keyValueAPI. Unlike startPayU, the txn id is the stored PayU
		// transaction id, so the gateway transaction carries the same id the preference holds. The
		// finished params go, with the secret and the key, to the MegoPayController in the payu
		// package.
		Payu.setInstance(mActivity);
		System.out.println("PaymentOptionAdapter.performClickTas 14"+pref.getPaUTransID());
		System.out.println("here is payu ==merchant key="+keyValueAPI);
		System.out.println("here is payu ==merchant key1="+keyValueAPI);
		if (isNotNull(pref.getTotalPayU())) {
			System.out.println("here is payu transaction id is ==== "+pref.getPaUTransID());
			if (isNotNull(pref.getPaUTransID())) {
				// Payu.setInstance is called again here with the application context after the
				// call above with the activity.
				Payu.setInstance(mActivity.getApplicationContext());
				PaymentParams params = new PaymentParams();
				params.setKey(keyValueAPI);
				if (isNotNull(pref.getTotalPayU())) {
					System.out.println("here is payu total amount "+pref.getTotalPayU());
					// A total such as "1,250.00" is passed on as "1250.00".
					if(pref.getTotalPayU().contains(",")){
						String smount = pref.getTotalPayU().replace(",", "");
						params.setAmount(smount);//set instant amount withot comma 
						System.out.println("here is payu total amount if "+smount);
					}else{
						params.setAmount(pref.getTotalPayU());
					}
				} else {
					return;
				}
				params.setProductInfo("SampleShop Purchase");
				params.setFirstName(pref.getSCustName());
				params.setEmail(pref.getEmailId());
				System.out.println("here is startPayU=== if https://payments.example/me_base/MeBase/paymentsuccess===https://payments.example/me_base/MeBase/paymentfail");
				params.setSurl("https://payments.example/me_base/MeBase/paymentsuccess");
				params.setFurl("https://payments.example/me_base/MeBase/paymentfail");
				params.setUdf1("udf1l");
				params.setUdf2("udf2");
				params.setUdf3("udf3");
				params.setUdf4("udf4");
				params.setUdf5("udf5");
				// The stored PayU transaction id becomes the gateway txn id.
				params.setTxnId(pref.getPaUTransID());
				new com.syrofen.megowallet.slave.payu.MegoPayController(mActivity).setPaymentBrick(params,secretKeyValueAPI,keyValueAPI);

			}else {
				// A missing transaction id only writes a log line: no toast, no listener and no
				// error event.
				System.out.println("here is payu transaction id is invalid==== "+pref.getPaUTransID());
			}
		} else {
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.invalid_amount), Toast.LENGTH_SHORT).show();
			// The error event here uses literal status strings instead of the ErrorHandlerEvent
			// constants used in startPayU.
			ErrorHandlerEvent.setEventStatus(mActivity,"Payment Status","error","error onclick proceed btn to redirect ti end","");
			System.out.println(">>dmd error onclick proceed btn to payment end");

		}


	}






	/**
	 * Final request for the digital PAYTM route. The gateway comes from the PaymentOptionNew.PAYTM
	 * constant. The transaction id argument fills Payu_trans_ID. The store id is always required,
	 * with no booking exception, and products are all payment cubes.
	 */
	public static PaymentRequest makeFinalRequest_PAYTMDigital(Context context, String payuTransactionId,
															   CartPrefrence pref, ArrayList<String> tempBean, String paymentRefNumer){
		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, NA, 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, PaymentOptionNew.PAYTM, 5);
		System.out.println("3655 payment gateway type in meCartUtil ="+pref.getGateWayType());
		paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
		paymentRequest.savecards = Encrypter.encryptString(context, NA, 5);

		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);

		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
		paymentRequest.cart_name = Encrypter.encryptString(context,"Sample Cart" , 5);

		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
		}
		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}


		// A missing store id always gives a literal English toast and a null result, even for
		// booking carts.
		if (isNotNull(pref.getStoreId())) {
			paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
		} else {
			Toast.makeText(context, "Delivery store can not be blank", Toast.LENGTH_SHORT).show();
			return null;
		}

		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, payuTransactionId, 5);
		paymentRequest.bank_ref_no = Encrypter.encryptString(context, paymentRefNumer, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);

		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		CartDBNew mDbNew =  new CartDBNew(context);
		List<String> carts = mDbNew.fetchPaymentCubes();
		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
			System.out.println("3655 payment cubeId of item in meCartUtil ="+carts.get(i));
		}
		return paymentRequest;
	}


	/**
	 * Final request for the "paytm" gateway. Payu_trans_ID comes from the preference, while the
	 * gateway's own transaction id argument is encrypted into gatewayTransactionId. The store id
	 * is always required, and products are all payment cubes.
	 */
	public static PaymentRequest makeFinalRequest_PAYTM(Context context, String gatewayTransactionId,
														CartPrefrence pref, ArrayList<String> tempBean, String paymentRefNumer){
		PaymentRequest paymentRequest = new PaymentRequest(context);
		paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
		paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
		paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
		paymentRequest.paymenttype = Encrypter.encryptString(context, NA, 5);
		paymentRequest.gatewaytype = Encrypter.encryptString(context, "paytm", 5);
		System.out.println("3655 payment gateway type in meCartUtil ="+pref.getGateWayType());
		paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
		paymentRequest.savecards = Encrypter.encryptString(context,NA, 5);

		paymentRequest.customername = Encrypter.encryptString(context, pref.getSCustName(), 5);
		paymentRequest.phone = Encrypter.encryptString(context, pref.getSCustPhNo(), 5);

		paymentRequest.baddress = Encrypter.encryptString(context, pref.getBAddress(), 5);
		paymentRequest.bpincode = Encrypter.encryptString(context, pref.getBPinCode(), 5);
		paymentRequest.bcity = Encrypter.encryptString(context, pref.getBCity(), 5);
		paymentRequest.bstate = Encrypter.encryptString(context, pref.getBState(), 5);
		paymentRequest.spincode = Encrypter.encryptString(context, pref.getSPinCode(), 5);
		paymentRequest.saddress = Encrypter.encryptString(context, pref.getSAddress(), 5);
		paymentRequest.scity = Encrypter.encryptString(context, pref.getSCity(), 5);
		paymentRequest.country = Encrypter.encryptString(context, pref.getCountry(), 5);
		paymentRequest.cart_name = Encrypter.encryptString(context,"Sample Cart" , 5);

		if(isNotNull(pref.getPromoCode())){
			paymentRequest.coupon_code = Encrypter.encryptString(context, pref.getPromoCode(), 5);
		}else{
			paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getRedeemCoin())){
			paymentRequest.coin = Encrypter.encryptString(context, pref.getRedeemCoin(), 5);
		}else{
			paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
		}
		if(isNotNull(pref.getCurrencyType())){
			paymentRequest.currency = Encrypter.encryptString(context, pref.getCurrencyType(), 5);
		}else{
			paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
		}

		if(isNotNull(pref.getCardType())){
			paymentRequest.cartType = Encrypter.encryptString(context, pref.getCardType(), 5);
		}


		if (isNotNull(pref.getStoreId())) {
			paymentRequest.storeid = Encrypter.encryptString(context, pref.getStoreId(), 5);
		} else {
			Toast.makeText(context, "Delivery store can not be blank", Toast.LENGTH_SHORT).show();
			return null;
		}

		paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, pref.getPaUTransID(), 5);
		// This builder encrypts the gateway transaction id; the PAYPAL builder stores it as
		// passed.
		paymentRequest.gatewayTransactionId = Encrypter.encryptString(context,gatewayTransactionId, 5);
		paymentRequest.bank_ref_no = Encrypter.encryptString(context, paymentRefNumer, 5);
		paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);

		if (tempBean == null) {
			tempBean = new ArrayList<String>();
		} else if (tempBean.size() > 0) {
			tempBean.clear();
		}
		CartDBNew mDbNew =  new CartDBNew(context);
		List<String> carts = mDbNew.fetchPaymentCubes();
		for (int i = 0; i < carts.size(); i++) {
			paymentRequest.products.add(carts.get(i));
			System.out.println("3655 payment cubeId of item in meCartUtil ="+carts.get(i));
		}
		return paymentRequest;
	}

	/**
	 * Handles the server's final payment answer. On success it fires the reward event, stores a
	 * present order id on the preference, opens PaymentSuccessful with the transaction id, and
	 * finishes the calling activity. On failure, a registered booking-done listener receives
	 * (false, msg); without one, the message is shown as a toast and an error event is recorded.
	 */
	public static void paymentResponse(Context context, FinalPaymentResponse response, CartPrefrence pref) {
		System.out.println("payment done");
		if (response.status) {
			ErrorHandlerEvent.setEventStatus(context,"Payment Status","success","success payment req hit enter","");
			System.out.println(">>dmd success payment req hit enter");
			System.out.println("payment done1");
			//ECOM Event handler
			new ActionPerformer(context).onActionperformed(
					new MegoRewardHandler.MewardBuilders()
					.setEventID("F0DRQXW4D")
					.setEventStatus("Complete")
					.build());
			// The order id is stored only when isNotNull accepts it, so an "NA" order id leaves
			// the previous client order id in place.
			if (isNotNull(response.orderId)) {
				pref.setClientOrderId(response.orderId);
			}
			Intent intent = new Intent(context, PaymentSuccessful.class);
			// PaymentSuccessful reads the transaction id from the "transID" extra.
			intent.putExtra("transID", response.transactionid);
			// The context is cast to Activity on the next line, so this path requires an Activity
			// context and throws ClassCastException for any other kind.
			context.startActivity(intent);
			((Activity) context).finish();
		} else {
			//Restaurant booking event
			if (MegoCartController.getInstance(context).getBookingDoneInstance() != null) {
				// The booking listener takes over failure reporting completely, so no toast or
				// error event is produced on that path.
				MegoCartController.getInstance(context).getBookingDoneInstance().onDone(false, response.msg);
			} else {
				Toast.makeText(context, "" + response.msg, Toast.LENGTH_SHORT).show();
				ErrorHandlerEvent.setEventStatus(context,"Payment Status","error","payment error while receive payment resp status false exit","");
				System.out.println(">>dmd payment error while receive payment resp status false exit");
			}
		}
	}

	/**
	 * Two state sets cover every case: not checked, given as the negated attribute, and checked.
	 * Both map to the same parsed color, so a compound button tinted with this list looks the same
	 * in both states.
	 */
	public static ColorStateList setCompoundColor(String color) {
		return new ColorStateList(
				new int[][]{
						new int[]{-android.R.attr.state_checked}, // unchecked
						new int[]{android.R.attr.state_checked}  // checked
				},
				new int[]{
						Color.parseColor(color),
						Color.parseColor(color)
				}
				);
	}

	/**
	 * Dedicated method for the action bar view by applying
	 * all the sub operations of action bar view
	 */
	public static void setActionBar(AppCompatActivity mActivity,String title){
		// The order matters. The title must be set before setTitleColor, which rebuilds it from
		// actionBar.getTitle(). getSupportActionBar must return a bar, so the activity's theme has
		// to provide one. The theme color and theme id both come from the CartPrefrence singleton.
		MeCartUtill.setStatusBarColor(mActivity);// Sets the status bar background color 
		ActionBar actionBar = mActivity.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(title);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CartPrefrence.getInstance(mActivity).getThemeColor())));
		setTitleColor(actionBar, mActivity);
		setIndicator(actionBar, CartPrefrence.getInstance(mActivity).getThemeId());
	}

	/**
	 * A backType of 9 and any other value run the same sequence of calls: status bar, up arrow,
	 * title, background, title color and indicator.
	 */
	public static void setActionBar(BaseActivity mActivity,String title,int backType){
		if (backType == 9) {
			MeCartUtill.setStatusBarColor(mActivity);
			ActionBar actionBar = mActivity.getSupportActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(title);
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CartPrefrence.getInstance(mActivity).getThemeColor())));
			setTitleColor(actionBar, mActivity);
			setIndicator(actionBar, CartPrefrence.getInstance(mActivity).getThemeId());
		}else{
			MeCartUtill.setStatusBarColor(mActivity);// Sets the status bar background color 
			ActionBar actionBar = mActivity.getSupportActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(title);
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CartPrefrence.getInstance(mActivity).getThemeColor())));
			setTitleColor(actionBar, mActivity);
			setIndicator(actionBar, CartPrefrence.getInstance(mActivity).getThemeId());
		}
	}



	/**
	 * Hides the default home and title, then shows an inflated custom layout with the given title.
	 * Tapping the back area sets RESULT_OK with an "ifRefreshed" extra taken from the preference
	 * and finishes the activity, so the caller can tell whether data changed. The circle view gets
	 * a white oval, using the API-appropriate background setter.
	 */
	public static View setCustomActionBar(final BaseActivity mActivity,String title,final CartPrefrence meCartPrefrence){
		ActionBar actionBar = mActivity.getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		View v = View.inflate(mActivity, R.layout.cart_custom_action_bar, null);
		TextView meTvTitle= (TextView) v.findViewById(R.id.cart_page_title);
		meTvTitle.setText(title);
		actionBar.setCustomView(v);
		actionBar.setDisplayShowCustomEnabled(true);

		v.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				System.out.println("if data is refreshed in onOption "+ meCartPrefrence.getRefreshStatus());
				i.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
				mActivity.setResult(Activity.RESULT_OK,i);
				mActivity.finish();
			}
		});


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			v.findViewById(R.id.iv_circle).setBackground(MeCartUtill.circularDrawable(mActivity, "#FFFFFF"));
		}else{
			v.findViewById(R.id.iv_circle).setBackgroundDrawable(MeCartUtill.circularDrawable(mActivity, "#FFFFFF"));
		}


		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CartPrefrence.getInstance(mActivity).getThemeColor())));
		return v;
	}



	/**
	 * This variant first replaces every display option with DISPLAY_SHOW_CUSTOM. It then installs
	 * its own layout and back handler, which returns the same "ifRefreshed" result. It has no
	 * circle view.
	 */
	public static View setCustomActionBarHouzz(final BaseActivity mActivity,String title,final CartPrefrence meCartPrefrence){
		ActionBar actionBar = mActivity.getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		View v = View.inflate(mActivity, R.layout.cart_action_bar_houzz, null);
		TextView meTvTitle= (TextView) v.findViewById(R.id.cart_page_title_houzz);
		meTvTitle.setText(title);
		actionBar.setCustomView(v);
		actionBar.setDisplayShowCustomEnabled(true);

		v.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				System.out.println("if data is refreshed in onOption "+ meCartPrefrence.getRefreshStatus());
				i.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
				mActivity.setResult(Activity.RESULT_OK,i);
				mActivity.finish();
			}
		});

		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CartPrefrence.getInstance(mActivity).getThemeColor())));
		return v;
	}



	/**
	 * @param actionBar actionbar object for the current activity
	 * set the title with some color
	 */
	private static void setTitleColor(ActionBar actionBar,Activity mActivity){
		// Wraps the current title in a span colored with cart_white across its full length and
		// sets it back. It must run after setTitle, and an empty title yields an empty span.
		Spannable titleSpannable = new SpannableString(actionBar.getTitle()); 
		titleSpannable.setSpan(new ForegroundColorSpan(getBackColor(mActivity)), 0, titleSpannable.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		actionBar.setTitle(titleSpannable);             
	}

	/**
	 * The title color is the fixed cart_white resource, not the theme color.
	 */
	private static int getBackColor(Activity mActivity){
		return mActivity.getResources().getColor(R.color.cart_white);
	}


	/**
	 * @param actionbar
	 * @param mSelectedTheme set action bar indicator by theme id
	 */
	private static void setIndicator(ActionBar actionbar,int mSelectedTheme){
		// Theme ids map to four back-arrow drawables: 1, 6, 7 and 8 share one; 2 has its own; 3,
		// 4, 5, 9 and 13 share one; 10, 11, 12, 14 and 15 share one. Any other id leaves the
		// indicator as it was.
		if (mSelectedTheme == 1
				||mSelectedTheme == 6
				||mSelectedTheme == 7
				||mSelectedTheme == 8) {
			actionbar.setHomeAsUpIndicator(R.drawable.megobase_back_zomato);
		}else if (mSelectedTheme == 2) {
			actionbar.setHomeAsUpIndicator(R.drawable.back_illuana_megobase);
		}else if (mSelectedTheme == 3
				||mSelectedTheme == 4
				||mSelectedTheme == 13
				||mSelectedTheme == 5
				||mSelectedTheme == 9) {
			actionbar.setHomeAsUpIndicator(R.drawable.megobase_back_maxima);
		}else if (mSelectedTheme == 10
				||mSelectedTheme == 11
				||mSelectedTheme == 14
				||mSelectedTheme == 15
				||mSelectedTheme == 12
				) {
			actionbar.setHomeAsUpIndicator(R.drawable.back_megogase_theme6blu_app);
		}
	}	

	/**
	 * Set the selector background color on the view
	 * The method is useful when we change the theme
	 * need to set the view color as current selected theme.
	 */
	public static void setSelectorDrawable(View v,String color,Context mContext){
		// The view's background must be a StateListDrawable whose first child is a
		// GradientDrawable; otherwise a cast throws ClassCastException. Only that first child's
		// fill color changes.
		StateListDrawable drawable = (StateListDrawable) v.getBackground(); 
		DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) drawable.getConstantState(); 
		Drawable[] children = drawableContainerState.getChildren(); 
		GradientDrawable gradientDrawableItem= (GradientDrawable) children[0]; 
		gradientDrawableItem.setColor(Color.parseColor(color)); 
	}
	/**
	 * Set the selector background color on the view
	 * The method is useful when we change the theme
	 * need to set the view color as current selected theme.
	 */
	public static void setStrokeDrawable(View v,String color,Context mContext){
		// Needs the same StateListDrawable background as setSelectorDrawable, with
		// GradientDrawable children at indexes 0 and 1. Both get a stroke that is size_1 wide,
		// truncated to pixels, in the parsed color.
		StateListDrawable drawable = (StateListDrawable) v.getBackground(); 
		DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) drawable.getConstantState(); 
		Drawable[] children = drawableContainerState.getChildren(); 
		GradientDrawable gradientDrawableItem= (GradientDrawable) children[0]; 
		gradientDrawableItem.setStroke((int) mContext.getResources().getDimension(R.dimen.size_1), Color.parseColor(color));
		GradientDrawable gradientDrawableItem1= (GradientDrawable) children[1]; 
		gradientDrawableItem1.setStroke((int) mContext.getResources().getDimension(R.dimen.size_1), Color.parseColor(color));
	}


	/**
	 * @param mArray
	 * @param value
	 * @return re-arrange the numeric string array
	 */
	public static String[] reInitializeArray(String[] mArray,String value,String defaultValue){
		// Moves the chosen value to index 0, fills indexes 1 to 3 with the other numbers from 1 to
		// 4 in ascending order, and puts defaultValue at index 4. The array must hold at least
		// five entries. A numeric value above 4 takes index 0 followed by 1, 2, 3. Examples: "3"
		// gives [3, 1, 2, 4, default] and "7" gives [7, 1, 2, 3, default]. Values of 0 or below
		// leave the array unchanged, and non-numeric text throws NumberFormatException.
		if (value != null && !value.equalsIgnoreCase(defaultValue)) {
			if (Integer.parseInt(value)>4) {
				mArray[0] = value;
				mArray[1] = "1";
				mArray[2] = "2";
				mArray[3] = "3";
				mArray[4] = defaultValue;
			}else if (value.equalsIgnoreCase("1")) {
				mArray[0] = value;
				mArray[1] = "2";
				mArray[2] = "3";
				mArray[3] = "4";
				mArray[4] = defaultValue;
			}else if (value.equalsIgnoreCase("2")) {
				mArray[0] = value;
				mArray[1] = "1";
				mArray[2] = "3";
				mArray[3] = "4";
				mArray[4] = defaultValue;
			}else if (value.equalsIgnoreCase("3")) {
				mArray[0] = value;
				mArray[1] = "1";
				mArray[2] = "2";
				mArray[3] = "4";
				mArray[4] = defaultValue;
			}else if (value.equalsIgnoreCase("4")) {
				mArray[0] = value;
				mArray[1] = "1";
				mArray[2] = "2";
				mArray[3] = "3";
				mArray[4] = defaultValue;
			}
		}
		return mArray;

	}	  




	/**
	 * @param context activity reference
	 * @return online status of the network connection 
	 */
	public static boolean isOnline(Context context) {
		// Returns false when no default network exists, because getActiveNetworkInfo is then null.
		// A network that is still connecting counts as online.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	/**
	 * @param value
	 * @return Array converted as ruuning string
	 */
	public static String convertArrayToString(Object[] value){
		// Joins elements with strSeparator, adding it only between elements: ["a", "b", "c"] gives
		// "a__,__b__,__c". An empty array gives "", and a null element is written as "null".
		String str = "";

		// This will loop and add string value and separator in each loop
		for (int i = 0; i < value.length; i++) {
			// Append value in string
			str = str + value[i];
			// Check if value completes or not
			if (value.length - 1 > i) {
				// Add separator
				str = str + strSeparator;
			}
		}
		return str;
	}

	/*
	 * ******************** YTM PART
	 */


	/**
	 * @param context
	 * @param listener
	 * @param pref
	 * @param tempBean
	 * @param meEtNameOnCard
	 * @param meEtCardNumber
	 * @param meSpMonth
	 * @param meSpYear
	 * @param meEtCvv
	 * @param meCbSaveCard
	 */
	private static void paymentModeDigital(Context context,MegoCartCallback.PaymentOptionListener listener,CartPrefrence pref,ArrayList<String> tempBean,EditText meEtNameOnCard,EditText meEtCardNumber,Spinner meSpMonth,Spinner meSpYear,EditText meEtCvv,CheckBox meCbSaveCard) {


		// *************************************************
		// For Digital common
		// **************************************************

		if (! textStatus(meEtNameOnCard.getText())) {			
			// Same checks as paymentDigital, but the messages are literal English and the spinner
			// placeholder is the literal "Select" instead of resources. isTrue receives "" as its
			// placeholder, and since isNotNull already rejects "", only the date rule applies.
			// Every failure reports (null, true); once all checks pass, makePayment's result is
			// reported with false.
			Toast.makeText(context, "Name on the card is invalid", Toast.LENGTH_SHORT).show();
			listener.onClickProceed(null,true);
		} else if (! (textStatus(meEtCardNumber.getText()) &&  meEtCardNumber.getText().toString().length() >= 19)) {
			Toast.makeText(context, "Card number is invalid", Toast.LENGTH_SHORT).show();
			listener.onClickProceed(null,true);
		} else if (!( textStatus(meEtCvv.getText()) && meEtCvv.getText().toString().length() >= 3)) {
			Toast.makeText(context, "CVV is invalid", Toast.LENGTH_SHORT).show();	
			listener.onClickProceed(null,true);
		} else {
			String meSpYearValue = meSpYear.getSelectedItem().toString();
			String meSpMonthValue = meSpMonth.getSelectedItem().toString();
			// check for month invalid
			if (isNotNull(meSpMonthValue) && meSpMonthValue.equalsIgnoreCase("Select")) {
				Toast.makeText(context, "Expiry month is invalid", Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
			} 
			// check for year invalid
			else if (isNotNull(meSpYearValue) && meSpYearValue.equalsIgnoreCase("Select")) {
				Toast.makeText(context, "Expiry year is invalid", Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
			}
			else if (!isTrue("",meSpMonthValue.substring(0, 2),meSpYearValue)) {
				Toast.makeText(context, "Expiry month is invalid", Toast.LENGTH_SHORT).show();
				listener.onClickProceed(null,true);
			}else{
				String meSpYearValue1 = meSpYear.getSelectedItem().toString();
				PaymentRequest prequest = makePayment(context, pref, tempBean, 
						meEtNameOnCard.getText().toString(), 
						meEtCardNumber.getText().toString().contains("-") ? meEtCardNumber.getText().toString().replaceAll("-", "") : meEtCardNumber.getText().toString(), 
								meSpMonth.getSelectedItem().toString().substring(0, 2), 
								meSpYearValue1.substring(meSpYearValue1.length() - 2, meSpYearValue1.length()), 
								meEtCvv.getText().toString(), 
								meCbSaveCard.isChecked());
				if (prequest == null  ) {
					listener.onClickProceed(null,false);
				} else {
					listener.onClickProceed(prequest,false);
				}
			}
		}

	}


	/**
	 * @param text
	 * @return List
	 * convert the formated string in list
	 */
	public static List<String> convertStringToArray(String text){
		// Reverses convertArrayToString: "a__,__b" gives [a, b]. The list comes from
		// Arrays.asList, so it has a fixed size and add or remove throw
		// UnsupportedOperationException. String.split drops trailing empty entries. Missing text,
		// including "NA", returns a new empty ArrayList.
		if (isNotNull(text)) {
			String[] tempText = text.split(strSeparator);
			return Arrays.asList(tempText);
		}
		return new ArrayList<String>();
	}

	/**
	 * @param context
	 * @param mDialog
	 * @param result
	 * @return true if the shopping items have delivery
	 */
	public static boolean isDeliverable(Context context,CartDialog mDialog, String result){
		// A non-blank result lists items that cannot be delivered, and the method returns false
		// after showing a CartDialog. Any open dialog is dismissed first. A comma in result
		// selects the plural message resource, otherwise the singular one. The dialog callbacks do
		// nothing. A blank result returns true and shows nothing.
		if (isNotNull(result)) {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss(); mDialog.cancel();
			}
			String mResult = "";
			if (result.contains(",")) {
				mResult = context.getResources().getString(R.string.not_deliverable);
			}else{
				mResult = context.getResources().getString(R.string.not_deliverable2);
			}
			CartDialog cDilaog = new CartDialog(context, R.style.CartDialogTheme, result, mResult, new CartDialog.CustomDialogListener() {
				@Override
				public void onClickOk(String value) {}
				@Override
				public void onClickCancel() {}
			}, CartDialog.DILAOG_DELIVERY);
			cDilaog.show();
			return false;
		}
		return true;

	}

	/**
	 * @param context
	 * @param mDialog
	 * @param result
	 * @return false if some shopping items are out of stock
	 */
	public static boolean isOutofStock(Context context,CartDialog mDialog, String result){
		// Mirrors isDeliverable for stock, using the out_of_stock messages but the same
		// DILAOG_DELIVERY dialog type. A non-blank result returns false; a blank one returns true.
		if (isNotNull(result)) {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss(); mDialog.cancel();
			}
			String mResult = "";
			if (result.contains(",")) {
				mResult = context.getResources().getString(R.string.out_of_stock);
			}else{
				mResult = context.getResources().getString(R.string.out_of_stock2);
			}
			CartDialog cDilaog = new CartDialog(context, R.style.CartDialogTheme, result, mResult, new CartDialog.CustomDialogListener() {
				@Override
				public void onClickOk(String value) {}
				@Override
				public void onClickCancel() {}
			}, CartDialog.DILAOG_DELIVERY);
			cDilaog.show();
			return false;
		}
		return true;
	}



	/**
	 * @param mContext
	 * @return DisplayMetrics of the default display
	 */
	public static DisplayMetrics getDisplay(Context mContext){
		// Fills a new DisplayMetrics from the default display of the window manager for the given
		// context.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((android.view.WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics;
	}

	/**
	 * Removes commas, then formats with the given formatter and places the currency symbol after
	 * the number when pref.isAfter() is true, otherwise before it. For example, "1,234.5" with a
	 * two-decimal formatter reads as 1234.5 and is formatted back with the formatter's grouping. A
	 * blank value returns "0" with no symbol, and non-numeric text throws NumberFormatException.
	 */
	public static String setValue(CartPrefrence pref,NumberFormat formatter,String value){
		if (isNotNull(value)) {
			if (value.contains(",")) {
				value = value.replace(",", "");
			}
			if (pref.isAfter()) {
				return formatter.format(Double.valueOf(value))+" "+pref.getCurrencySymbol();
			}else{
				return pref.getCurrencySymbol()+" "+formatter.format(Double.valueOf(value));
			}
		}
		return "0";
	}
	/**
	 * Removes commas but does not format the number, then adds the currency symbol on the side
	 * given by pref.isAfter(). Unlike the formatter overload, a blank value is still concatenated
	 * with the symbol.
	 */
	public static String setValue(CartPrefrence pref,String value){
		if (isNotNull(value)) {
			if (value.contains(",")) {
				value = value.replace(",", "");
			}
		}
		if (pref.isAfter()) {
			return value+" "+pref.getCurrencySymbol();
		}else{
			return pref.getCurrencySymbol()+" "+value;
		}
	}

	/**
	 * Returns a new default-locale number format that always shows at least two decimal places, so
	 * 12 is shown as "12.00".
	 */
	public static NumberFormat initDecimalFormate(NumberFormat formatter,int position){
		formatter = DecimalFormat.getInstance(); formatter.setMinimumFractionDigits(2); 
		return formatter;
	}

	/**
	 * Returns true as soon as any stored profile custom field has a value that Address.isEmpty
	 * rejects, without checking which field it is. No fields gives false.
	 */
	public static boolean isDefaultAddressExist(Context mContext){
		boolean isAddressExist =  false;
		MegoUserDBase mDatabase = new MegoUserDBase(mContext);
		ArrayList<ProfileCustomField> prFields = mDatabase.fetchProfileCustomFields();
		for (int i = 0; i < prFields.size(); i++) {
			if (!Address.isEmpty(prFields.get(i).value)) {
				isAddressExist = true;
				break;
			}
		}
		return isAddressExist;
	}

	/**
	 * Sets RESULT_OK with the address under "defaultAdd" but does not finish the activity; the
	 * caller must do that.
	 */
	public static void sendResult(Activity mActivity,Address address){
		Intent data = new Intent();
		data.putExtra("defaultAdd", address);
		mActivity.setResult(Activity.RESULT_OK, data);
	}

	public static String getCurrencySymbol(String currency){
		if (MeCartUtill.isNotNull(currency)) {
			try {
				if (currency.contains("\\u")) {
					String s = currency.replace("\\u", "").trim();
					return String.valueOf((char) Integer.parseInt(s, 16));
				}
				return currency;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return " ";
	}

	/**
	 * Logs the message with a fixed prefix through AuthLogger. Any exception from the logger is
	 * swallowed.
	 */
	public static void sendLog(Object obj,String  message){
		try {
			AuthLogger.log( "json==message===="+message);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Computes 50 percent of franchiser only for the log line and always returns true, whatever
	 * the amounts.
	 */
	public static boolean chekPayableAmountStatus(double franchiser, double payabel) {
		double payableLimit = ((50.00d * franchiser)/100.00d);
		System.out.println("======chekPayableAmountStatus======"+payableLimit+"======="+payabel+"==="+franchiser);
		return true;
	}
	/**
	 * The payable amount must cover franchiser minus percentPayable percent of it. With franchiser
	 * 1000 and percentPayable 20, the limit is 200 and the required amount is 800, so 850 returns
	 * true and 750 returns false.
	 */
	public static boolean chekPayableAmountStatus(double franchiser, double payabel,double percentPayable) {
		double payableLimit = ((percentPayable * franchiser)/100.00d);
		System.out.println("======chekPayableAmountStatus======"+payableLimit+"======="+payabel+"==="+franchiser);
		double pay = (franchiser - payableLimit);
		System.out.println("======chekPayableAmountStatus======pay======"+pay);
		return payabel >= pay;
	}

	/**
	 * Joins restaurant name, name, email and phone, transaction id, app name, NQC value, country,
	 * state, city, pincode and the total with currency into one labelled reference string, with
	 * fields separated by underscores. replaceAll then turns every space into an underscore, so a
	 * city such as "New Town" appears as "New_Town".
	 */
	public static String getMercUnqRef(Context mContext){
		CartPrefrence meCartPrefrence = CartPrefrence.getInstance(mContext);
		Date date = new Date();
		return ("RestaurantName_"+meCartPrefrence.getRestaurantName()
				+"_"+meCartPrefrence.getNameEmailPhone()+
				"_OS_Android_"+
				"TransactionID_"+meCartPrefrence.getPaUTransID()+
				"_AppName_"+mContext.getResources().getString(R.string.app_name)
				+"_"+ meCartPrefrence.getPayuNQC()+""+"_Country_"+meCartPrefrence.getCountry()
				+"_State_"+meCartPrefrence.getSState()
				+"_City_"+meCartPrefrence.getSCity()
				+"_Pincode_"+meCartPrefrence.getSPinCode()
				+"_TotalPrice_"+meCartPrefrence.getAmoutnWithCurrency())
				.replaceAll(" ", "_");
	}

	/**
	 * The view's background must be a GradientDrawable, or the cast throws ClassCastException; its
	 * fill is set to the given color int.
	 */
	public static void getDrawableTheme(View view,int color){
		GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
		gradientDrawable.setColor(color);
	}

	/**
	 * Returns the input unchanged. Request fields are encrypted through Encrypter.encryptString,
	 * not here.
	 */
	public static String encrypt(Context mContext, String data){
		return data;
	}
	/**
	 * Returns the input unchanged, matching encrypt.
	 */
	public static String decrypt(Context mContext, String data){
		return data;
	}
}
