/*
 * Gson model of a position whose latitude and longitude are kept as strings and written under keys
 * of the same names.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchFAQCommentLocation {

    @Expose
    @SerializedName("latitude")
    public String latitude;

    @Expose
    @SerializedName("longitude")
    public  String longitude;

    public FetchFAQCommentLocation(String latitude,String longitude){
        this.latitude=latitude;
        this.longitude=longitude;

    }



}
