/*
 * Gson model for one FAQ section: its title, its id and the list of sub-questions with their
 * answers, read from the JSON keys shown.
 */
package com.syrofen.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Houses the information about a queries (sections).
 */
public class Addquery {
    @Expose
    @SerializedName("queryTitle")
    public String question_title;
    @Expose
    @SerializedName("subQueries")
    public ArrayList<SubQuieris> subQueries;
    @Expose
    @SerializedName("queryId")
    public String queryid;
}
