/*
 * Carries one string read from the JSON key ip.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

class ChangeIPResponse {
    @SerializedName("ip")
    public String ip;
}
