/*
 * Gson fills both fields from the terms config; isenabled stays a raw int, so callers compare it
 * themselves.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * terms_val carries the terms link alongside its 1/0 flag.
 */
public final class TermsandCond {

	@Expose
	@SerializedName("isenabled")
	public int isenabled;

	@Expose
	@SerializedName("terms_val")
	public String terms_val;
}
