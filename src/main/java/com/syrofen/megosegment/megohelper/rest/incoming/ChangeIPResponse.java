/*
 * Package-private Gson target that holds only the "ip" string from a response.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

class ChangeIPResponse {

	@SerializedName("ip")
	public String ip;

}
