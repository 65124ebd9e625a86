/*
 * One rating prompt-occurrence entry: a startDay string and a counts array of strings, both null
 * when absent.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prompt_Occurence_Rateus {
    @SerializedName("startDay")
    @Expose
    public String start_days;

    @SerializedName("counts")
    @Expose
    public String []counts;
}
