/*
 * Request body for a getsearchdetail call carrying the typed search text. The token key and id
 * come from MainApplication field initializers and the store id from the constructor, all read at
 * construction time.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class GetSuggestionList 
{
    @Expose
    @SerializedName("action")
    public String action = "getsearchdetail";
    @Expose
    @SerializedName("searchdata")
    public String searchdata;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = MainApplication.getTokenKey();
    @Expose
    @SerializedName("mewardid")
    public String mewardid = MainApplication.getMewardId();
    @Expose
    @SerializedName("storeid")
    public String storeid ;

    public GetSuggestionList( String searchdata, int page ) 
    {
        this.searchdata = searchdata;
        this.storeid = MainApplication.getStoreId();
    }
	
}
