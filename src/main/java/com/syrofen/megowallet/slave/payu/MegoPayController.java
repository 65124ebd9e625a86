/*
 * Computes the PayU request hashes for a payment on the device and then launches the PayU checkout
 * activity with them. setPaymentBrick first stores the key and salt in fields. It then calls
 * generateHashFromSDKValue, which builds the payment hash from the PaymentParams fields and builds
 * each command hash through calculateHash using the stored key. Both helpers reuse the shared
 * checksum and postData fields, so calls on one instance must not overlap. The checkout result
 * returns to the calling Activity's onActivityResult under request code 100.
 */
package com.syrofen.megowallet.slave.payu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Model.PostData;
import com.payu.payuui.Activity.PayUBaseActivity;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

public class MegoPayController {
	/**
	 * Success url for checking the Payment Status Dynamically
	 */
	public static final String SURL = "http://services.shop.example/me_base/MeBase/paymentsuccess";
	/**
	 * Failure url for checking the Payment Status Dynamically
	 */
	public static final String FURL = "http://services.shop.example/me_base/MeBase/paymentfail";
	/**
	 * Key and Salt Value for creating the Hash object to be passed to PayU Server
	 */
	private String key, salt;
	/**
	 * PayU Object which would be used for hashes related operations
	 */
	private PayUChecksum checksum = null;
	/**
	 * Post Data Object
	 */
	private PostData postData = null;
	/**
	 * Customer Identifier used as var1 for the card related hashes; falls back to "default".
	 */
	private String customerId;

	/**
	 * Held weakly, so the caller must keep the Activity alive until setPaymentBrick runs; get()
	 * returns null once the Context has been collected.
	 */
	private WeakReference<Context> context;
	/**
	 * The Context passed in must be an Activity, because setPaymentBrick casts it in order to
	 * start the checkout for a result.
	 */
	public MegoPayController(Context context) {
		this.context = new WeakReference<Context>(context);
	}
	/**
	 * This is Set the Payment Brick with the passed PaymentParams and Salt Value
	 * @param params - PaymentParams
	 * @param salt - PayU Salt
	 * @param key - PayU Key
	 */
	public void setPaymentBrick(PaymentParams params, String salt,String key) {
   System.out.println("MegoPayController.setPaymentBrick key value="+key);
		// Both values must be stored before hashing, because every command hash reads this key
		// field rather than params.getKey(). Only the payment hash uses params.getKey().
		this.salt = salt;
		this.key = key;
		// Whenever setting the Payment Params, the following hashes must be 
		// calculated and set.
		PayuHashes payuHashes = generateHashFromSDKValue(params, salt);
		// This is set on params before params goes into the intent, so the checkout receives the
		// payment hash both inside params and in the PayuHashes extra. If the checksum reported a
		// nonzero code, no payment hash is set.
		params.setHash(payuHashes.getPaymentHash());

		Intent intent = new Intent(this.context.get(), PayUBaseActivity.class);
		// Lets Setup the Configuration Parameters
		PayuConfig payuConfig = new PayuConfig();
		payuConfig.setEnvironment(1);
		intent.putExtra("payuConfig", payuConfig);
		intent.putExtra("payment_params", params);
		intent.putExtra("payu_hashes", payuHashes);
		intent.putExtra("salt", salt);
		((Activity) this.context.get()).startActivityForResult(intent, 100);
	}
	/**
	 * This method generates the hashes inside the app itself.
	 * @param params - Payment Parameters
	 * @param salt - PayU Salt
	 * @return PayuHashes
	 */
	private PayuHashes generateHashFromSDKValue(PaymentParams params, String salt) {
		// Each hash lands in this object only when its checksum reports code 0. A failed one is
		// left unset, and the remaining hashes are still computed.
		PayuHashes payuHashes = new PayuHashes();
		postData = new PostData();
System.out.println("data is here "+params.getKey());
System.out.println("data is here "+params.getAmount());
System.out.println("data is here "+params.getTxnId());
System.out.println("data is here "+params.getEmail());
System.out.println("data is here "+params.getProductInfo());
		
		// payment Hash;
		checksum = null;
		// A new instance per hash means no field set for an earlier hash carries over into this
		// one.
		checksum = new PayUChecksum();
		// The payment hash covers amount, key, txnid, email, product info, first name and udf1 to
		// udf5 from params, plus the salt. Params must therefore be complete before this call,
		// because later edits are not reflected in the hash.
		checksum.setAmount(params.getAmount());
		checksum.setKey(params.getKey());
		checksum.setTxnid(params.getTxnId());
		checksum.setEmail(params.getEmail());
		checksum.setSalt(salt);
		checksum.setProductinfo(params.getProductInfo());
		checksum.setFirstname(params.getFirstName());
		checksum.setUdf1(params.getUdf1());
		checksum.setUdf2(params.getUdf2());
		checksum.setUdf3(params.getUdf3());
		checksum.setUdf4(params.getUdf4());
		checksum.setUdf5(params.getUdf5());

		postData = checksum.getHash();
		if (postData.getCode() == 0) { // ok we got the hash
			payuHashes.setPaymentHash(postData.getResult());
		}

		// A null customer id becomes "default", and that value also decides at the contentEquals
		// check whether the card hashes are computed.
		customerId = (customerId == null) ? "default": customerId;

		// checksum for payemnt related details
		// var1 should be either user credentials or default
		String var1 = customerId;
		// The null check guards the getCode() call. The customer id is the var1, so with no id the
		// hash is computed for "default".
		if ((postData = calculateHash(key, "payment_related_details_for_mobile_sdk", var1, salt)) != null
				&& postData.getCode() == 0) { // ok we got the hash
			payuHashes.setPaymentRelatedDetailsForMobileSdkHash(postData.getResult());
		}

		// checksum for vas
		// var1 should be default
		var1 = "default";
		// This hash and the next one always use var1 "default", whatever the customer id is.
		if ((postData = calculateHash(key, "vas_for_mobile_sdk", var1, salt)) != null
				&& postData.getCode() == 0) { // ok we got the hash
			payuHashes.setVasForMobileSdkHash(postData.getResult());
		}

		// checksum for getCIbibiCodes
		// var1 should be default
		var1 = "default";
		if ((postData = calculateHash(key, "get_merchant_ibibo_codes", var1, salt)) != null
				&& postData.getCode() == 0) { // ok we got the hash
			payuHashes.setMerchantIbiboCodesHash(postData.getResult());
		}

		// The four saved-card hashes are computed only for a real customer id. With "default", the
		// PayuHashes carries none of them.
		if (!customerId.contentEquals("default")) {
			// checksum for getUser Card
			// var1 should be user credentials
			var1 = customerId;
			if ((postData = calculateHash(key, "get_user_cards", var1, salt)) != null
					&& postData.getCode() == 0) { // ok we got the hash
				payuHashes.setStoredCardsHash(postData.getResult());
			}
			// checksum for save user card
			// var1 should be user credentials
			var1 = customerId;
			if ((postData = calculateHash(key, "save_user_card", var1, salt)) != null
					&& postData.getCode() == 0) { // ok we got the hash
				payuHashes.setSaveCardHash(postData.getResult());
			}
			// checksum for delete user card
			// var1 should be user credentials
			var1 = customerId;
			if ((postData = calculateHash(key, "delete_user_card", var1, salt)) != null
					&& postData.getCode() == 0) { // ok we got the hash
				payuHashes.setDeleteCardHash(postData.getResult());
			}
			// checksum for edit user card
			// var1 should be user credentials
			var1 = customerId;
			if ((postData = calculateHash(key, "edit_user_card", var1, salt)) != null
					&& postData.getCode() == 0) { // ok we got the hash
				payuHashes.setEditCardHash(postData.getResult());
			}
		}

		if (params.getOfferKey() != null) {
			postData = calculateHash(key, "offer_key", params.getOfferKey(), salt);
			if (postData.getCode() == 0) {
				payuHashes.setCheckOfferStatusHash(postData.getResult());
			}
		}

		// This hash uses the offer key from params as var1, not the customer id, and it is skipped
		// entirely when params has no offer key.
		if (params.getOfferKey() != null && 
				(postData = calculateHash(key, "check_offer_status", params.getOfferKey(), salt)) != null
				&& postData.getCode() == 0) {
			payuHashes.setCheckOfferStatusHash(postData.getResult());
		}
System.out.println("data is here "+payuHashes);		
		return payuHashes;
	}
	
	/**
	 * Calculates the hash for the given command through PayUChecksum
	 * @param key - PayU Key
	 * @param command - PayU command
	 * @param var1 - command argument
	 * @param salt - PayU Salt
	 * @return the PostData holding the hash
	 */
	private PostData calculateHash(String key, String command, String var1, String salt) {
		// The instance is built fresh per command, so amount, txnid and udf values from the
		// payment hash are not carried into a command hash. Only key, command, var1 and salt are
		// set.
		checksum = null;
		checksum = new PayUChecksum();
		checksum.setKey(key);
		checksum.setCommand(command);
		checksum.setVar1(var1);
		checksum.setSalt(salt);
		return checksum.getHash();
	}

	/**
	 * Produces random identifiers from two separate generators: a SecureRandom for the string id
	 * and a plain Random for the integer id.
	 */
	private final class StringUniqueIdentifierGenerator {
		private SecureRandom        random   = new SecureRandom();
		private Random        r   = new Random();
		public String nextSessionTxnId() {
			// 130 random bits written in base 32 give at most 26 characters; for example, 2^130 -
			// 1 takes exactly 26 digits. Leading zero bits make the string shorter.
			return new BigInteger(130, random).toString(32);
		}
		public int nextTxnrandomId() {
			// nextInt(935) yields 0 to 934, so the result always lies between 113 and 1047
			// inclusive.
			return (r.nextInt(935) + 113);
		}
	}
}
