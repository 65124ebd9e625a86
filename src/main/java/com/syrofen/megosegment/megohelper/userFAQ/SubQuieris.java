/*
 * Gson model for one sub-query under a FAQ query: its id, its title and the answer text for it.
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubQuieris {
    @SerializedName("subQueryId")
    @Expose
    public String querySubqueryId;

    @SerializedName("subQueryTitle")
    @Expose
    public String querySubquery;


    @SerializedName("subQueryAnswer")
    @Expose
    public String queryanswer;

}
