/*
 * One survey question: a title, id, input type, comment, the chosen answerId and a list of
 * SurveyAnswersList options. It is Serializable, and its ArrayList holds only Serializable
 * elements, so Java serialization can write the whole question as one object.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyQuestionList implements Serializable {

    /**
     * The key keeps the spelling questiontittle and must match the JSON exactly.
     */
    @SerializedName("questiontittle")
    @Expose
    public String questiontittle;

    @SerializedName("questionid")
    @Expose
    public String questionid;

    @SerializedName("inputtype")
    @Expose
    public String inputtype;

    @SerializedName("comment")
    @Expose
    public String comment;

    @SerializedName("answerId")
    @Expose
    public String answerId;

    @SerializedName("answers")
    @Expose
    public ArrayList<SurveyAnswersList> answeroption;

}
