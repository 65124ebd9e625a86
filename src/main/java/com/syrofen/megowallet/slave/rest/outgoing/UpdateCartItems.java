/*
 * One cart line for the updatecart call, held in UpdateCartRequest.cartDetails: cube id, store id,
 * quantity, custom text, an add-on product list and an optional mode.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megowallet.slave.cart_database.AddOnProducts;

import java.util.ArrayList;

public class UpdateCartItems {
	@SerializedName("cubeId")
	@Expose
	public String cubeId;
	@SerializedName("storeid")
	@Expose
	public String storeid;
	@SerializedName("quantity")
	@Expose
	public String quantity;
	@SerializedName("custom")
	@Expose
	public String custom="";
	/**
	 * Starts as an empty list, so it serializes as [] unless replaced. setAddon_products stores
	 * the given list reference without copying, so later edits to that list show up here.
	 */
	@SerializedName("addon_products")
	@Expose
	public ArrayList<AddOnProducts> addon_products = new ArrayList<AddOnProducts>();
	
	@SerializedName("mode")
	@Expose
	public String mode;

	/**
	 * C'tor for UpdateCartItems
	 * 
	 * @param cubeId
	 * @param quantity
	 * @param storeid
	 * @param custom
	 */
	public UpdateCartItems(String cubeId, String quantity, String storeid,
						   String custom) {
		this.cubeId = cubeId;
		this.quantity = quantity;
		this.storeid = storeid;
		// custom replaces the "" default even when the caller passes null.
		this.custom = custom;
	}

	/**
	 * Same as the four-argument form but also sets mode; the other constructor leaves mode null.
	 */
	public UpdateCartItems(String cubeId, String quantity, String storeid,
						   String custom, String mode) {
		this.cubeId = cubeId;
		this.quantity = quantity;
		this.storeid = storeid;
		this.custom = custom;
		this.mode = mode;
	}

	public void setAddon_products(ArrayList<AddOnProducts> addon_products) {
		this.addon_products = addon_products;
	}
}
