/*
 * Gson model for an order's detail view: taxes and products as lists, then address, payment mode,
 * date, order id, amounts, card type, seller and contact fields. Both lists start empty, so they
 * stay non-null when their keys are absent. Every other value is a String and is null when absent.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailResponse 
{
	@Expose
	@SerializedName("taxes")
	public ArrayList<TaxeNew> taxes = new  ArrayList<TaxeNew>();
	
	@Expose
	@SerializedName("product")
	public ArrayList<OrderDetailData> product = new  ArrayList<OrderDetailData>();

	@Expose
	@SerializedName("address")
	public String address;

	@Expose
	@SerializedName("paymentmode")
	public String paymentmode;
	
	@Expose
	@SerializedName("date")
	public String date;

	@Expose
	@SerializedName("orderId")
	public String orderId;
	
	@Expose
	@SerializedName("totalpaidamount")
	public String totalpaidamount;

	@Expose
	@SerializedName("totalpricecalculate")
	public String totalpricecalculate;

	@Expose
	@SerializedName("cardType")
	public String cardType;
	
	// seller name
	@Expose
	@SerializedName("seller")
	public String sellerName;
	
	@Expose
	@SerializedName("name")
	public String name;
	
	@Expose
	@SerializedName("seller_phone")
	public String seller_phone;
}
