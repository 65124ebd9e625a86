/*
 * Gson model for one FAQ query: its id and title, plus the list of sub-queries read from the
 * "subQueries" array.
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class Addquery {
    @SerializedName("queryId")
    @Expose
    public String queryid;
    @SerializedName("queryTitle")
    @Expose
    public String question_title;
    @SerializedName("subQueries")
    @Expose
    public ArrayList<SubQuieris> subQueries;

}
