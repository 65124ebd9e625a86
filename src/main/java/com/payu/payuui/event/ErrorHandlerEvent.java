/*
 * Holds analytics label strings and two static helpers. startEventInitializer creates an Analyser
 * for the given Context and initializes it with the first argument. Any exception it hits is
 * printed and not rethrown. setEventStatus takes the same arguments but its body is empty.
 */
package com.payu.payuui.event;

import android.content.Context;

import com.syrofen.analytics.Analyser;

public class ErrorHandlerEvent {

	public static String ERROR="Error";
	public static String SUCCESS="Success";
	public static String ADD_PRODUCT_CART="Add Product Cart";
	public static String REMOVE_PRODUCT_CART="Remove Product Cart";


	public static String ADDRESS_CART_ON_PAGE="Address Card on Cart";
	public static String ADDRESS_PAGE="Address Page";
	public static String COUPON_PAGE_LISTING="CouponPage Listing";
	public static String CREDIT_HISTORY="Credit History";
	public static String APPLY_COUPON_CODE="Apply Promo  Code";
	public static String APPLY_REDEEM_COIN="Apply Redeem Coin";
	public static String PAYMENT_PAGE="Payment Page";
	public static String PAYU_PAGE="PayU Page";
	public static String PAYMENT_STATUS="Payment Status";



	public static void startEventInitializer(Context context, String... str) {


		try {



			Analyser	analyser = new Analyser(context);

			// At least one string is required: with no arguments, str[0] throws
			// ArrayIndexOutOfBoundsException, which the catch below prints like any other failure.
			analyser.intialize(str[0]);


		} catch (Exception e) {
			e.printStackTrace();
		}



	}


	public static void  setEventStatus(Context context, String... str){
	}


}
