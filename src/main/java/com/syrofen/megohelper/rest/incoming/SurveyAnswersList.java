/*
 * One answer option with an id and a title; it is Serializable, so it can be written out inside a
 * SurveyQuestionList.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SurveyAnswersList implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("title")
    @Expose
    public String title;

}
