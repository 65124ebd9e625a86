package com.syrofen.megohelper.userFetchComment;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * The Class FetchFAQCommentRequest.
 */
public class FetchFAQCommentRequest {
/**
 * Fixed action name the server dispatches on.
 */
@SerializedName("action")
public String action="getQueries";
@SerializedName("queryid")
public String queryid;
@SerializedName("mewardid")
public String mewardid;
@SerializedName("tokenkey")
public String tokenkey;

    
    
    /**
     * Instantiates a new fetch faq comment request.
     *
     * @param context the context
     * @param queryId the query id
     */
    public FetchFAQCommentRequest(Context context,String queryId){
	    	// Values may be null if the user has not been authorised yet; they are serialised as
	    	// they come.
	    	AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
	    	mewardid = authorisedPreference.getMewardId();
	    	tokenkey = authorisedPreference.getTokenKey();
	    	queryid=queryId;
	   	}
}
