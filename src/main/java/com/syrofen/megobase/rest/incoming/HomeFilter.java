/*
 * A category id and the attribute strings to filter it by, read from catid and attribute.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public  class HomeFilter {
    @Expose
    @SerializedName("catid")

    public String catid;

    @Expose
    @SerializedName("attribute")

    public ArrayList<String> attribute;
}
