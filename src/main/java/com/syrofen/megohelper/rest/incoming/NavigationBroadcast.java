/*
 * Holds a startDay string and a counts array of strings; it has the same shape as
 * Prompt_Occurence_Rateus and Updatepromptoccurance.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class NavigationBroadcast {
    @SerializedName("startDay")
    public String start_days;

    @SerializedName("counts")
    public String []counts;
}
