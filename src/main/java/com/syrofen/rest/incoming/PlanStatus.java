/*
 * Request body for a planStatus call. The token key and id are read from MainApplication when the
 * instance is built, while boxid is a list the caller assigns and stays null otherwise.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

import java.util.ArrayList;

public class PlanStatus {
    @Expose
    @SerializedName( "action" )
    public String action = "planStatus";
    @Expose
    @SerializedName( "tokenkey" )
    public String tokenkey = MainApplication.getTokenKey();
    @Expose
    @SerializedName( "mewardid" )
    public String mewardid = MainApplication.getMewardId();
    @Expose
    @SerializedName( "boxid" )
    public ArrayList<String> boxid;

}
