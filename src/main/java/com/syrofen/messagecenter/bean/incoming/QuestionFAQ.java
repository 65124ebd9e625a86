/*
 * Gson model for one FAQ entry; the JSON keys "question" and "answer" fill the fields ques and
 * ans.
 */
package com.syrofen.messagecenter.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionFAQ implements Serializable {
    @SerializedName("question")
    @Expose
    public String ques;
    @SerializedName("answer")
    @Expose
    public String ans;
}
