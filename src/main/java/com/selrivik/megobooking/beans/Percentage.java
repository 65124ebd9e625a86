/*
 * One entry of a refund's percentage list: a percentage value and its duration, both kept as
 * unparsed strings.
 */
package com.selrivik.megobooking.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Percentage {
    @SerializedName("percentageValue")
    @Expose
    public String percentageValue;
    @SerializedName("duration")
    @Expose
    public String duration;
}
