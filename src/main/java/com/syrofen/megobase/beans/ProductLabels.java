/*
 * Gson model of product label settings: five TextShow labels and a ShowOnPage block.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megobase.rest.incoming.TextShow;

public class ProductLabels  {

    /**
     * Each label is pre-built, so a missing key leaves a default object instead of null.
     */
    @SerializedName("latest")
    @Expose
    public TextShow latest = new TextShow();
    @SerializedName("popular")
    @Expose
    public TextShow popular = new TextShow();
    @SerializedName("recent")
    @Expose
    public TextShow recent = new TextShow();
    @SerializedName("trending")
    @Expose
    public TextShow trending = new TextShow();
    /**
     * Read from the key "top_selling" into topselling.
     */
    @SerializedName("top_selling")
    @Expose
    public TextShow topselling = new TextShow();
    @SerializedName("show_on_page")
    @Expose
    public ShowOnPage showonpage = new ShowOnPage();

}
