/*
 * One occurrence entry for the update prompt: a startDay string and a counts array of strings.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class Updatepromptoccurance {
    @SerializedName("startDay")
    public String start_days;

    @SerializedName("counts")
    public String []counts;
}
