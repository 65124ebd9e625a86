package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Request body for the ShopOrder action; the constructor sets nothing, so the caller fills every
 * field, including the credentials.
 */
public class SendingNounceRequest 
{
	@SerializedName("mewardid")
	@Expose
	public String mewardId;
	@SerializedName("tokenkey")
	@Expose
	public String tokenKey;
	@SerializedName("action")
	@Expose
	public String action="ShopOrder";
	@SerializedName("payment_method_nonce")
	@Expose
	public String payment_method_nonce;
	
	public ArrayList<String> products;
	public String transactionid;
	public String currency;
	public String coin;
	public String cart_name;
	public String bank_ref_no;
	public String country;
	public String firstName;
	public String bpincode;
	public String customername;
	public String purchaseType;
	public String paymenttype;
	public String baddress;
	public String spincode;
	public String gatewaytype;
	public String bcity;
	public String savecards;
	public String customer_id;
	@SerializedName("TM_tokenkey")
	@Expose
	public String TM_tokenkey;
	public String card_expiry_year;
	public String phone;
	public String lastName;
	public String coupon_code;
	public String storeid;
	@SerializedName("TM_mewardid")
	@Expose
	public String TM_mewardid;
	public String bstate;
	public String scity;
	public String cartType;
	public String card_cvc;
	public String card_number;
	public String saddress;
	public String card_expiry_month;
	/**
	 * Neither argument is used; the constructor exists only to match the signature callers use.
	 */
	public SendingNounceRequest(Context context,String baseActivity)
	{
	}
}
