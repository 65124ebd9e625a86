/*
 * Holds two payment type strings, each defaulting to "NA" until set.
 */
package com.syrofen.megowallet.slave.utillity;

public class PaymentOptionData
{
	public String paymentType1="NA";
	
	public String paymentType2="NA";
}
