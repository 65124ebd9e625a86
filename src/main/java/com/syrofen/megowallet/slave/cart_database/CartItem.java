/*
 * Describes one cart line as Serializable public fields: name, quantities, prices as a float and
 * as strings, table, store and coupon data, and its add-ons; several string fields start as "NA"
 * instead of null.
 */
package com.syrofen.megowallet.slave.cart_database;

import java.io.Serializable;
import java.util.ArrayList;

public class CartItem implements Serializable
{
	public String itemName;
	public int quantity;
	public String priceCombo;
	public int quantityLeft;
	public String cube_id;
	public String parent_id;
	public float price;
 	public String currencyType;
 	public String totalPrice;
 	public String table_id;
 	public String table_name;
 	public String created_date;
 	public String coupon_code;
 	
 	
	public String percentage_discount="NA";
	public String actual_price="NA";
	public String indivdual_actual_price="NA";
	public String indivdual_price="NA";
 	
 	
 	public String item_icon_url="NA";
 	public String vage_nonvage_url = "NA";
 	public String storeid="NA";
 	public String custom;
 	public String mode;
 	public String tittleCombo="NA";
 	 
 	/**
 	 * Starts empty, so a newly built item has a non-null add-on list.
 	 */
 	public ArrayList<AddOnProducts> addon_products = new ArrayList<>();
}
