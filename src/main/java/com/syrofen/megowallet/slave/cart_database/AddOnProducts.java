/*
 * Holds one add-on of a cart item; cubeId, quantity and group_name carry Gson names and @Expose,
 * the other fields use their own names, and price starts empty.
 */
package com.syrofen.megowallet.slave.cart_database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddOnProducts
{
	@SerializedName("cubeId")
	@Expose
	public String cubeId;
	public String cubeIdProduct;
	@SerializedName("quantity")
	@Expose
	public String quantity;
	@SerializedName("group_name")
	@Expose
	public String group_name;
	public String discounted_price;
	public String title;
	public String price="";
}
