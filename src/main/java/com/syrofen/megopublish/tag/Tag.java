/*
 * Minimal Gson model holding one name read from the JSON "Category" key.
 */
package com.syrofen.megopublish.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tag implements  Serializable{

	@SerializedName("Category")
	@Expose
	String tag;
}
