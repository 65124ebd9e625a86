/*
 * Gson model for one order in an order summary. It is Serializable, so Java serialization also
 * writes every TitleData in allProducts, which must then be Serializable as well.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderSummaryData implements Serializable{

	@Expose
	@SerializedName("address")
	public String address;

	/**
	 * The JSON key orderid is read into id here, just as phone is read into contact below.
	 */
	@Expose
	@SerializedName("orderid")
	public String id;

	@Expose
	@SerializedName("custom")
	public String custom;

	@Expose
	@SerializedName("amount")
	public String amount;

	@Expose
	@SerializedName("status")
	public String status;

	@Expose
	@SerializedName("eta")
	public String eta;

	@Expose
	@SerializedName("timeRequested")
	public String timeRequested;

	@Expose
	@SerializedName("purchasedate")
	public String purchasedate;

	@Expose
	@SerializedName("productname")
	public String productname;

	/**
	 * Stays "physical" when the response omits producttype, because Gson runs the field
	 * initializer before filling the object.
	 */
	@Expose
	@SerializedName("producttype")
	public String producttype= "physical";

	@Expose
	@SerializedName("cubeid")
	public String cubeid;

	@Expose
	@SerializedName("phone")
	public String contact;

	@Expose
	@SerializedName("transactionid")
	public String transactionid;

	@Expose
	@SerializedName("delivery_status")
	public String delivery_status;

	@Expose
	@SerializedName("paymentmethod")
	public String paymentmethod;

	@Expose
	@SerializedName("allProducts")
	public ArrayList<TitleData> allProducts = new ArrayList<TitleData>();

}
