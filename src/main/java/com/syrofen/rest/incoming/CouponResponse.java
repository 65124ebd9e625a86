/*
 * Top-level Gson model for a coupon list reply; data is null, not empty, when the reply has no
 * data key.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponResponse implements Serializable
{
	@Expose
	@SerializedName("data")
	public ArrayList<CouponItem> data;
}
