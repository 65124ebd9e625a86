/*
 * Request body for markFavourite: the cube id and type come from the caller, while the token key,
 * meward id and store id are read from MainApplication when the object is built.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class MakeFavourite {


    @SerializedName("action")
    @Expose
    public String action = "markFavourite";

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey = MainApplication.getTokenKey();

    @SerializedName("mewardid")
    @Expose
    public String mewardid = MainApplication.getMewardId();

    @SerializedName("cube_id")
    @Expose
    public String cube_id;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("storeid")
    @Expose
    public String storeid;


    public MakeFavourite(Context context, String cube_id, String type) {
	this.cube_id = cube_id;
	this.type = type;
    // The store id is read in the constructor body, after the field initializers have already read
    // the credentials.
    this.storeid = MainApplication.getStoreId();

    }

}
