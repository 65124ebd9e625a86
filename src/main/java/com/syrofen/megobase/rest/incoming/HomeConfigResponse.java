/*
 * Home page reply holding the list of page sections under default_pages_config, in the older card
 * format.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public  class HomeConfigResponse {
    @Expose
    @SerializedName("default_pages_config")
    public ArrayList<MainDefaultConfig> default_pages_config;
}
