/*
 * Serializable Gson model holding a single title string, read from the JSON key title.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TitleData implements Serializable {

    @Expose
    @SerializedName("title")
    public String title;
}
