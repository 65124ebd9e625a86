/*
 * Gson model carrying one flag, isCodAvailable, which reads false when the response omits it.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CODAvailabilityResponse {
	@Expose
	@SerializedName("isCodAvailable")
	public boolean isCodAvailable;
}
