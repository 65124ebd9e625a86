/*
 * Groups survey questions under a title; each entry in question is a SurveyQuestionList, so a
 * group nests whole questions with their answer options.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveySubHistoryList implements Serializable {
    @SerializedName("grouptittle")
    public String grouptittle;
    @SerializedName("questions")
    public ArrayList<SurveyQuestionList> question;
}
