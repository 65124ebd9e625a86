/*
 * Gson model for one sub-question of a section: its title, its id and its answer text, matched to
 * the JSON keys shown.
 */
package com.syrofen.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Houses the information about a subquery.
 */
public class SubQuieris {
    @Expose
    @SerializedName("subQueryTitle")
    public String querySubquery;
    @Expose
    @SerializedName("subQueryId")
    public String querySubqueryId;
    @Expose
    @SerializedName("subQueryAnswer")
    public String queryanswer;
}
