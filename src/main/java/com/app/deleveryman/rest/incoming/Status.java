/*
 * Gson mapping of a bare boolean status, which is false when the key is missing.
 */
package com.app.deleveryman.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {
    @Expose
    @SerializedName("status")
    public boolean status;
}
