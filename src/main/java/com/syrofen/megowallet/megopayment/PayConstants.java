/*
 * Fixed success and failure return addresses that MegoPayController sets as surl and furl on the
 * payment params.
 */
package com.syrofen.megowallet.megopayment;

public class PayConstants
{
	public static final String SURL = "https://shop-services.example/base/paymentsuccess" ;
	public static final String FURL = "https://shop-services.example/base/paymentfail" ;
}
