/*
 * Gson model holding a group title and an id; master_box_id is read from the JSON key boxid.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuSurvey {
    @SerializedName("grouptittle")
    @Expose
    public String grouptittle;

    @SerializedName("boxid")
    @Expose
    public String master_box_id;
}
