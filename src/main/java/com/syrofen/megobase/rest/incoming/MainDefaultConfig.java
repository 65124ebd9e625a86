/*
 * One home page section in the older format: a title for recent items, a card type and that
 * section's cards, all marked Expose.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public  class MainDefaultConfig {
    @Expose
    @SerializedName("recent_title")
    public  String recent_title;

    @Expose
    @SerializedName("card_type")
    public  String card_type;

    @Expose
    @SerializedName("card_configuration")
    public  ArrayList<Card_configuration> card_configuration;

}
