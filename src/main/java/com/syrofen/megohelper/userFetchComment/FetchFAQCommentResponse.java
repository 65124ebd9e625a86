/*
 * Gson target for a server reply whose "comments" array fills a list of FetchFAQComments entries.
 */
package com.syrofen.megohelper.userFetchComment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The Class FetchFAQCommentResponse.
 */
public class FetchFAQCommentResponse{

	
@SerializedName("comments")
public ArrayList<FetchFAQComments> comments;
}
