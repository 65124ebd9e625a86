/*
 * Top level of the survey history reply: a list of question groups read from survey_history, null
 * when absent.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveySubmitAllHistoryResponse implements Serializable {

    @SerializedName("survey_history")
    public ArrayList<SurveySubHistoryList> survey_history;

}
