/*
 * Images for the collapsed and expanded states, plus a list of detail entries read from the
 * details key.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Accordian {
    @Expose
    @SerializedName("collapseImage")
    public String collapseImage;

    @Expose
    @SerializedName("expandImage")

    public String expandImage;

    /**
     * This list has no Expose, so a Gson that requires Expose skips it.
     */
    @SerializedName("details")

    public ArrayList<AccordianDetails> accordianDetails;

}
