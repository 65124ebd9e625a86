/*
 * Email notification settings from JSON: a master switch plus, for account verification, forgotten
 * password, first-time verification and a custom case, an int flag paired with a text field.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EmailNotification {

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	@Expose
	@SerializedName("account_verification")
	public int account_verification;

	@Expose
	@SerializedName("account_veri_content")
	public String account_veri_content;

	@Expose
	@SerializedName("forgot_psw")
	public int forgot_psw;

	@Expose
	@SerializedName("forgot_psw_field")
	public String forgot_psw_field;

	@Expose
	@SerializedName("firsttime_ver")
	public int firsttime_ver;

	@Expose
	@SerializedName("firsttime_ver_field")
	public String firsttime_ver_field;

	@Expose
	@SerializedName("custom")
	public int custom;

	@Expose
	@SerializedName("custom_field")
	public String custom_field;

	/**
	 * Only the master flag has a helper; the per-case flags stay raw ints, and only 1 counts as
	 * on.
	 */
	public boolean isEnabled() {
		return isEnabled == 1;
	}

}
