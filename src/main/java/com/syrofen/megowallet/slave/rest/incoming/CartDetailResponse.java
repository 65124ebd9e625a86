/*
 * Gson model for one product line of a cart, with nested combo and add-on product lists. Every
 * scalar, including prices and quantities, arrives as a String, so callers must parse numbers
 * themselves. Gson builds the object through the no-argument constructor, so the field
 * initializers run and both lists stay non-null when their keys are missing.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megowallet.slave.cart_database.AddOnProducts;

import java.util.ArrayList;

public class CartDetailResponse {

	@Expose
	@SerializedName("cubeId")
	public String cubeId;

	@Expose
	@SerializedName("product_attribute_type")
	public String product_attribute_type;

	@Expose
	@SerializedName("parentId")
	public String parentId;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("custom")
	public String custom;

	@Expose
	@SerializedName("description")
	public String description;

	@Expose
	@SerializedName("mode")
	public String mode;

	/**
	 * The JSON key actual_price lands here, while the field named actual_price below receives
	 * total_product_actual_amount. Likewise, JSON price fills indivdual_price while the field
	 * price holds total_product_discounted_amount.
	 */
	@Expose
	@SerializedName("actual_price")
	public String indivdual_actual_price;

	@Expose
	@SerializedName("price")
	public String indivdual_price;

	@Expose
	@SerializedName("coupon_code")
	public String coupon_code;

	@Expose
	@SerializedName("quantityLeft")
	public String quantityLeft;

	@Expose
	@SerializedName("discount")
	public String discount;

	@Expose
	@SerializedName("quantity")
	public String quantity;

	@Expose
	@SerializedName("currency")
	public String currency;

	@Expose
	@SerializedName("storeid")
	public String storeid;

	@Expose
	@SerializedName("created_date")
	public String created_date;

	@Expose
	@SerializedName("total_product_actual_amount")
	public String actual_price;

	@Expose
	@SerializedName("total_product_discounted_amount")
	public String price;

	@Expose
	@SerializedName("comboproducts")
	public ArrayList<ComboProduct> comboproducts = new ArrayList<ComboProduct>();

	@Expose
	@SerializedName("addon_products")
	public ArrayList<AddOnProducts> addon_products = new ArrayList<AddOnProducts>();


	public CartDetailResponse(){}


}
