/*
 * Gson request body for the "getQueries" action: the constructor copies the meward id and token
 * key out of AuthorisedPreference at construction time and adds the caller's query id, so later
 * preference changes do not reach an existing request.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class  FetchFAQCommentRequest {

    @SerializedName("action")
    public String action = "getQueries";
    @SerializedName("mewardid")
    public String mewardid;
    @SerializedName("tokenkey")
    public String tokenkey;
    @SerializedName("queryid")
    public String queryid;

    public FetchFAQCommentRequest(Context context, String queryid){
        AuthorisedPreference preference = new AuthorisedPreference(context);
        this.mewardid =preference.getMewardId();
        this.tokenkey=preference.getTokenKey();
        this.queryid = queryid;
    }

}
