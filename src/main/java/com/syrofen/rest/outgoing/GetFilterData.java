/*
 * Request body for the filterconfig action, pairing a caller-supplied cube id with the current
 * token key and meward id.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class GetFilterData {

    @SerializedName("action")
    @Expose
    public String action = "filterconfig";

    /**
     * Field initializers run before the constructor body, so both credentials are read from
     * MainApplication once, when the object is created.
     */
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey = MainApplication.getTokenKey();

    @SerializedName("mewardid")
    @Expose
    public String mewardid = MainApplication.getMewardId();

    @SerializedName("catcubeid")
    @Expose
    public String cube_id;

    public GetFilterData(String cube_id) {
	this.cube_id = cube_id;
    }

}
