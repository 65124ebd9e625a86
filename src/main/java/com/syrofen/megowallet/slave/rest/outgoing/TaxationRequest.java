/*
 * Builds the getProductTaxes request. The constructor gathers both credential pairs and the
 * delivery store id from the CartPrefrence singleton. It also fills user_type, seller_uid and the
 * shipping lat and lng, each encrypted with Encrypter using the argument 11. The caller then adds
 * one TaxRequestBean per product to products and may set stateName and countryName.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import java.util.ArrayList;

public class TaxationRequest 
{
	@SerializedName("TM_mewardid")
	@Expose
	public String TM_mewardid;
	
	@SerializedName("TM_tokenkey")
	@Expose
	public String TM_tokenkey;
	
	@SerializedName("mewardid")
	@Expose
	public String mewardid;
	
	@SerializedName("tokenkey")
	@Expose
	public String tokenkey;
	
	@SerializedName("user_type")
	@Expose
	public String user_type;
	
	@SerializedName("seller_uid")
	@Expose
	public String seller_uid;
	
	@SerializedName("action")
	@Expose
	public String action="getProductTaxes";
	
	/**
	 * Neither stateName nor countryName is set by the constructor; if the caller leaves them unset
	 * they stay null in the request.
	 */
	@SerializedName("stateName")
	@Expose
	public String stateName;
	
	@SerializedName("countryName")
	@Expose
	public String countryName;
	
	/**
	 * Starts as an empty list rather than null, so callers can add beans at once; if none are
	 * added, an empty list is sent.
	 */
	@SerializedName("products")
	@Expose
	public ArrayList<TaxRequestBean> products=new ArrayList<TaxRequestBean>();
	
	@SerializedName("deliveryStore")
	@Expose
	public String deliveryStore;
	
	@SerializedName("lat")
	@Expose
	public String lat;
	
	@SerializedName("lng")
	@Expose
	public String lng;
	/**
	 * This constructor initializes the TaxationRequest
	 */
	public TaxationRequest(Context con)
	{
		AuthorisedPreference pref = new AuthorisedPreference(con);
		mewardid = pref.getMewardId();
		tokenkey = pref.getTokenKey();
		// Read through CartPrefrence.getInstance, unlike the TM_ values below, which come from a
		// separate new CartPrefrence(con).
		deliveryStore = CartPrefrence.getInstance(con).getStoreId();
		user_type = Encrypter.encryptString(con, "seller", 11);
		seller_uid = Encrypter.encryptString(con,con.getResources().getString(R.string.sellerid), 11);
		
		CartPrefrence cprf = new CartPrefrence(con);
		TM_mewardid = cprf.getMeward();
		TM_tokenkey = cprf.getTOKEN();
		// The shipping coordinates are encrypted exactly as stored in CartPrefrence, so they must
		// be saved there before construction for the tax lookup to use the delivery location.
		lat = Encrypter.encryptString(con, cprf.getShippingLat(), 11);
		lng = Encrypter.encryptString(con, cprf.getShippingLng(), 11);
	}

}
