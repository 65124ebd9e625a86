/*
 * Holder with public fields for a product's title, box id and image URL.
 */
package com.syrofen.megopublish.util.db;

public class ProductDetail {
	public String title;
	public String boxid;
	public String image_url;
}
