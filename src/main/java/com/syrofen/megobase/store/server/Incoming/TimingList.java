/*
 * Carries one day's opening slot as three strings that Gson fills from JSON keys or code sets by
 * hand; no value is parsed or validated.
 */
package com.syrofen.megobase.store.server.Incoming;

import com.google.gson.annotations.SerializedName;

/**
 * One opening slot of a store: start and end time, and the day when read back from the local
 * TimeList table.
 */
public class TimingList {

    @SerializedName("day")
    private String day;
    @SerializedName("starttime")
    private String starttime;
    /**
     * The key is "end", not "endtime", so a JSON "endtime" leaves this null.
     */
    @SerializedName("end")
    private String end;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
