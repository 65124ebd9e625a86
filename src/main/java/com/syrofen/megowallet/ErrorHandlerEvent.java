/*
 * Holds string labels for outcomes and for cart and payment screens, to be passed as the varargs
 * values of the two static methods. Both methods have empty bodies, so calling them changes no
 * state and records nothing.
 */
package com.syrofen.megowallet;

import android.content.Context;

public class ErrorHandlerEvent
{
    // Error Handling Constants
    public static String ERROR = "Error";
    public static String SUCCESS = "Success";

    // Pages Contants
    public static String ADDRESS_CART_ON_PAGE = "Address Card on Cart";
    public static String ADDRESS_PAGE = "Address Page";
    public static String ADD_PRODUCT_CART = "Add Product Cart";
    public static String APPLY_PROMO_CODE = "Apply Promo  Code";
    public static String APPLY_REDEEM_COIN = "Apply Redeem Coin";
    public static String COUPON_PAGE_LISTING = "CouponPage Listing";
    public static String CREDIT_HISTORY = "Credit History";
    public static String PAYMENT_PAGE = "Payment Page";
    public static String PAYMENT_STATUS = "Payment Status";
    public static String PAYU_PAGE = "PayU Page";
    public static String REMOVE_PRODUCT_CART = "Remove Product Cart";

    /**
     * Accepts a context plus any number of labels, including none.
     */
    public static void setEventStatus(Context context,String... value)
    {
    }

    public static void startEventInitializer(Context context,String... value)
    {
    }
}
