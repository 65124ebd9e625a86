/*
 * Gson model of sending options: six boolean flags plus a from date and a to date kept as plain
 * strings, each read and written under the key in its @SerializedName.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import com.google.gson.annotations.SerializedName;

public class ISSendSheme {

    @SerializedName("isNow")
    public boolean isNow;
    @SerializedName("isSchedule")
    public boolean isSchedule;
    @SerializedName("isReoccurence")
    public boolean isReoccurence;
    @SerializedName("reoccurence_time")
    public boolean reoccurence_time;
    @SerializedName("userquery_from_date")
    public String userquery_from_date;
    @SerializedName("userquery_to_date")
    public String userquery_to_date;

    @SerializedName("isperiodic")
    public boolean isperiodic;

    @SerializedName("forUsers")
    public boolean forUsers;
}
