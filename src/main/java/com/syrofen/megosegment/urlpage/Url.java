/*
 * Gson model; elements starts empty, so a page without the key gives no links instead of null.
 */
package com.syrofen.megosegment.urlpage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A URL page: its list of links.
 */
public class Url {

	@SerializedName("elements")
	@Expose
	public ArrayList<ElementMyurl> elements = new ArrayList<ElementMyurl>();
}
