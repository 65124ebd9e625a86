/*
 * Holds display data for one cart add-on item: title texts, regular and discounted price, image,
 * an id, a selection flag and its variant list.
 */
package com.syrofen.theme.bean.Packbean;

import com.syrofen.theme.bean.VariantDetials;

import java.util.ArrayList;

public class CartIAddontemPublish {
	public String title;
	public String subtitle;
	public String price;
	public String discounted_price;
	public String imageUrlAddon;
	public String cubeid;

	public boolean addRemoveProductBool=false;

	public ArrayList<VariantDetials> variant_detials;
}
