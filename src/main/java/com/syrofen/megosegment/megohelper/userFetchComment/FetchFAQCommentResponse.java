/*
 * Gson wrapper for the "comments" array; the list stays null when that key is absent.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FetchFAQCommentResponse {

    @SerializedName("comments")
    public ArrayList<FetchFAQComments> comments;
}
