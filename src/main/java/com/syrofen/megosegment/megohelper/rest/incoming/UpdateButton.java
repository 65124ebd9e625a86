/*
 * Update's button flags, held as boxed Booleans, so each is null rather than false when its key is
 * missing.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class UpdateButton {

	/**
	 * The key "isdownload" maps to isdownloadnow, and "islater" maps to isremindmelater.
	 */
	@SerializedName("isdownload")
	public Boolean isdownloadnow;
	@SerializedName("islater")
	public Boolean isremindmelater;
	@SerializedName("isnothanks")
	public Boolean isnothanks;
}
