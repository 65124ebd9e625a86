package com.selrivik.megobooking.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wraps the preference array so Gson can parse the top-level object.
 */
public class StatusBean {
    @SerializedName("preference")
    @Expose
    public ArrayList<PreferenceBookStatus> preferenceBookStatuses;
}
