/*
 * Gson model for one product of an order: title, price, quantity, image, custom text and
 * subscription fields, with every value, dates included, held as a String. The keys keep the
 * server's exact spelling and case, such as ErpireDate, and subscripationType sits next to
 * SubscripationStatus.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailData {
	@Expose
	@SerializedName("producttittle")
	public String producttittle;

	@Expose
	@SerializedName("productprice")
	public String productprice;

	@Expose
	@SerializedName("quantity")
	public String quantity;

	@Expose
	@SerializedName("image")
	public String image;

	@Expose
	@SerializedName("custom")
	public String custom;

	@Expose
	@SerializedName("ProductPurchaseType")
	public String ProductPurchaseType;

	@Expose
	@SerializedName("SubscripationStatus")
	public String SubscripationStatus;

	@Expose
	@SerializedName("subscripationType")
	public String subscripationType;

	@Expose
	@SerializedName("subscripationDate")
	public String subscripationDate;

	@Expose
	@SerializedName("ErpireDate")
	public String ErpireDate;

	@Expose
	@SerializedName("RenewalDate")
	public String RenewalDate;




}
