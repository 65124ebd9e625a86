/*
 * Gson model for a whole cart: status, message, mode, three totals as doubles, the per-line
 * CartDetailResponse list and add-on products.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megowallet.slave.cart_database.AddOnProducts;

import java.util.ArrayList;

public class GetCartDetailResponse {

	/**
	 * These defaults survive an absent key because Gson runs the initializers: status stays true
	 * and msg stays "NA", unlike the false and null other replies give.
	 */
	@Expose
	@SerializedName("status")
	public boolean status = true;

	@Expose
	@SerializedName("msg")
	public String msg = "NA";

	@Expose
	@SerializedName("mode")
	public String mode;

	@Expose
	@SerializedName("totalPriceWithoutDiscount")
	public double totalPriceWithoutDiscount;

	@Expose
	@SerializedName("totalDealDiscountPrice")
	public double totalDealDiscountPrice;

	@Expose
	@SerializedName("totalamount")
	public double totalamount;

	/**
	 * Unlike addon_products, this list has no initializer, so it is null when cartDetails is
	 * missing.
	 */
	@Expose
	@SerializedName("cartDetails")
	public ArrayList<CartDetailResponse> cartdetails;

	@Expose
	@SerializedName("addon_products")
	public ArrayList<AddOnProducts> addon_products = new ArrayList<AddOnProducts>();



	public GetCartDetailResponse(){}

}
