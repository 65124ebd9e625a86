/*
 * Gson target that reads the version from the reply's data key.
 */
package com.syrofen.megoeventrestful.outgoing;

import com.google.gson.annotations.SerializedName;

public class GetRuleVersionResponse {

      @SerializedName("data")
    public String version;
}
