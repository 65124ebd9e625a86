/*
 * Holds two flags Gson reads from the label settings. As primitives they default to false, which
 * is why an absent key turns a page off.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pages on which the product labels are shown; both off when the keys are absent.
 */
public class ShowOnPage {

    @SerializedName("home_page")
    @Expose
    public boolean home_page;

    @SerializedName("product_detail_page")
    @Expose
    public boolean product_detail_page;
}
