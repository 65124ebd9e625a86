/*
 * Launches a PayU checkout. startPayu fills PayU PaymentParams from values stored in
 * CartPrefrence, computes the request hashes on the device with the merchant salt, and starts
 * PayUBaseActivity for a result. generateHashFromSDK and calculateHash share the checksum and
 * postData fields as scratch space; each hash overwrites them, so the fields hold only the last
 * computation. The held context must still be alive and must be an Activity, since startPayu casts
 * it to read resources and to start the activity.
 */
package com.syrofen.megowallet.megopayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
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

public class MegoPayController
{
	/**
	 * Weak so this controller does not keep the screen alive; get() returns null once the context
	 * is collected.
	 */
	private WeakReference<Context> context;
	private String salt;
	private String key;
	private PayUChecksum checksum;
	private PostData postData;
	private String payuVariable;
	private CartPrefrence meCartPrefrence;
	
	public MegoPayController(Context context)
	{
		this.context = new WeakReference<Context>(context);
		meCartPrefrence=CartPrefrence.getInstance(context);
	}
	
	public void startPayu(final String merchantkey, final String merchantsalt,boolean isWallet)
	{
		// 0 = production, 2 = mobile staging
		int env = 0;
		// Any environment value other than staging, in any letter case, keeps production.
		if (MegoCartController.getInstance(context.get()).getEnvironment().equalsIgnoreCase("staging"))
		{
			env = 2;
		}

		System.out.println("MegoPayController.navigateToBaseActivity meCartPrefrence.getEmailId() " + meCartPrefrence.getEmailId());
		String userCredential =  merchantkey + ":" + meCartPrefrence.getEmailId();
		PaymentParams mPaymentParams = new PaymentParams();
		mPaymentParams.setKey(merchantkey);

		// If the stored total fails isNotNull, the amount stays unset in both the params and the
		// checksum built from them.
		if (MeCartUtill.isNotNull(meCartPrefrence.getTotalPayU()))
		{
			// Thousands separators are stripped, e.g. 1,250.00 becomes 1250.00, before the same
			// string is used by the params and the checksum.
			if(meCartPrefrence.getTotalPayU().contains(","))
			{
				mPaymentParams.setAmount(meCartPrefrence.getTotalPayU().replace(",",""));
			}
			else
			{
				mPaymentParams.setAmount(meCartPrefrence.getTotalPayU());
			}

		}
		mPaymentParams.setProductInfo("product_info");
		mPaymentParams.setFirstName(meCartPrefrence.getSCustName());
		mPaymentParams.setEmail(meCartPrefrence.getEmail());
		mPaymentParams.setUdf1("Android");
		// Throws ClassCastException unless the context is an Activity.
		mPaymentParams.setUdf2(((Activity)context.get()).getResources().getString(R.string.app_name));
		mPaymentParams.setUdf3(meCartPrefrence.getRestaurantName());
		// The same transaction id from preferences fills udf4 and, below, the transaction id.
		mPaymentParams.setUdf4(meCartPrefrence.getPaUTransID());
		mPaymentParams.setUdf5(meCartPrefrence.getPayuNQC());
		mPaymentParams.setPhone(meCartPrefrence.getPayuPhone());
		// A later setUserCredentials call replaces this value with key, colon, emailId, and that
		// later form is what the hashes see.
		mPaymentParams.setUserCredentials(merchantkey+meCartPrefrence.getEmailId());

		mPaymentParams.setCity(meCartPrefrence.getSCity());
		mPaymentParams.setState(meCartPrefrence.getSState());
		mPaymentParams.setCountry(meCartPrefrence.getCountry());
		mPaymentParams.setZipCode(meCartPrefrence.getSPinCode());

		mPaymentParams.setAddress1(meCartPrefrence.getSAddress());
		mPaymentParams.setTxnId(meCartPrefrence.getPaUTransID());

		mPaymentParams.setSurl(PayConstants.SURL);
		mPaymentParams.setFurl(PayConstants.FURL);
		mPaymentParams.setUserCredentials(userCredential);

		PayuConfig mPayuConfig = new PayuConfig();

		mPayuConfig.setEnvironment(env);


		// Must come after every field is set, because the hashes are computed from the params as
		// they are now.
		PayuHashes mPayuHashes = generateHashFromSDK(mPaymentParams, merchantsalt);

		// The salt travels with the other extras; request code 100 is what the calling Activity
		// receives in onActivityResult.
		Intent intent = new Intent(context.get(), PayUBaseActivity.class);
		intent.putExtra("payment_params", mPaymentParams);
		intent.putExtra("payu_hashes", mPayuHashes);
		intent.putExtra("payuConfig", mPayuConfig);
		intent.putExtra("salt", merchantsalt);
		intent.putExtra("isWallet", isWallet);

		((Activity)context.get()).startActivityForResult(intent, 100);
	}

	/**
	 * Builds all the hashes PayU needs: first the payment hash from amount, key, txnid, email,
	 * product info, first name and udf1 to udf5, then command hashes made from key, command and
	 * one value. A hash whose PostData code is not 0 is left unset in the result.
	 */
	public PayuHashes generateHashFromSDK(PaymentParams mPaymentParams, String salt)
	{
		PayuHashes payuHashes = new PayuHashes();
		postData = new PostData();

		// payment Hashes
		checksum = null;
		checksum = new PayUChecksum();
		checksum.setAmount(mPaymentParams.getAmount());
		checksum.setKey(mPaymentParams.getKey());
		checksum.setTxnid(mPaymentParams.getTxnId());
		checksum.setEmail(mPaymentParams.getEmail());
		checksum.setSalt(salt);
		checksum.setProductinfo(mPaymentParams.getProductInfo());
		checksum.setFirstname(mPaymentParams.getFirstName());
		checksum.setUdf1(mPaymentParams.getUdf1());
		checksum.setUdf2(mPaymentParams.getUdf2());
		checksum.setUdf3(mPaymentParams.getUdf3());
		checksum.setUdf4(mPaymentParams.getUdf4());
		checksum.setUdf5(mPaymentParams.getUdf5());

		postData = checksum.getHash();
		if (postData.getCode() == 0)
		{
			payuHashes.setPaymentHash(postData.getResult());
		}

		// payment related details, for mobile SDK hash
		String userCredentials = mPaymentParams.getUserCredentials();
		// Null credentials become default, which also skips the four stored-card hashes below; the
		// else branch rereads the same value.
		if (userCredentials == null)
			userCredentials = "default";
		else
			userCredentials = mPaymentParams.getUserCredentials();

		String key = mPaymentParams.getKey();
		postData = calculateHash(key, "payment_related_details_for_mobile_sdk", userCredentials, salt);
		if (postData != null && postData.getCode() == 0)
		{
			// success
			payuHashes.setPaymentRelatedDetailsForMobileSdkHash(postData.getResult());
		}

		// vas
		postData = calculateHash(key, "vas_for_mobile_sdk", "default", salt);
		if (postData != null && postData.getCode() == 0)
		{
			// success
			payuHashes.setVasForMobileSdkHash(postData.getResult());
		}

		// getIbibocodes
		postData = calculateHash(key, "get_merchant_ibibo_codes", "default", salt);
		if (postData != null && postData.getCode() == 0)
		{
			// success
			payuHashes.setMerchantIbiboCodesHash(postData.getResult());
		}

		// Card commands are hashed only for a real user credential, such as key:emailId, and never
		// for default.
		if (!userCredentials.contentEquals("default"))
		{
			// get user card
			postData = calculateHash(key, "get_user_cards", userCredentials, salt);
			if (postData != null && postData.getCode() == 0)
			{ // success
				payuHashes.setStoredCardsHash(postData.getResult());
			}

			// save user card
			postData = calculateHash(key, "save_user_card", userCredentials, salt);
			if (postData != null && postData.getCode() == 0)
			{ // success
				payuHashes.setSaveCardHash(postData.getResult());
			}

			// delete user card
			postData = calculateHash(key, "delete_user_card", userCredentials, salt);
			if (postData != null && postData.getCode() == 0)
			{ // success
				payuHashes.setDeleteCardHash(postData.getResult());
			}

			// edit user card
			postData = calculateHash(key, "edit_user_card", userCredentials, salt);
			if (postData != null && postData.getCode() == 0)
			{ // success
				payuHashes.setEditCardHash(postData.getResult());
			}
		}
		if (mPaymentParams.getOfferKey() != null)
		{
			postData = calculateHash(key, "offer_key", mPaymentParams.getOfferKey(), salt);
			if (postData.getCode() == 0)
			{
				payuHashes.setCheckOfferStatusHash(postData.getResult());
			}
		}
		// Both offer blocks write the check-offer-status slot; when this one succeeds, its result
		// replaces the earlier one.
		if (mPaymentParams.getOfferKey() != null)
		{

			postData = calculateHash(key, "check_offer_status", mPaymentParams.getOfferKey(), salt);
			if (postData != null && postData.getCode() == 0)
			{ // success
				payuHashes.setCheckOfferStatusHash(postData.getResult());
			}
		}
		return payuHashes;
	}
	private final class StringUniqueIdentifierGenerator
	{
    private SecureRandom random = new SecureRandom();
    private Random r = new Random();
    public String nextSessionTxnId()
    {
        return new BigInteger(130, random).toString(32);
    }
	

    public int nextTxnrandomId()
    {
    	return r.nextInt(935) + 113;
    }
	}
	// Computes the PayU hash for the given command locally.
	private PostData calculateHash(String key, String command, String var1, String salt)
	{
		// Resets the shared checksum field, so each command starts from an object holding only
		// key, command, var1 and salt.
		checksum = null;
		checksum = new PayUChecksum();
		checksum.setKey(key);
		checksum.setCommand(command);
		checksum.setVar1(var1);
		checksum.setSalt(salt);
		return checksum.getHash();
	}
}
