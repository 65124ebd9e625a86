/*
 * Read by Gson from the reply. The coordinates arrive as strings, not numbers.
 */
package com.dralero.location;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the locate request: whether a store delivers to the point, that store (cube) and its
 * position.
 */
public class LocateMeBean {
    @SerializedName("status")
    public boolean status;
    @SerializedName("cubeid")
    public String cubeid;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
}
