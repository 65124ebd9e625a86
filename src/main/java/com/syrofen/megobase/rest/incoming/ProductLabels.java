/*
 * Display settings for six product list labels, one TextShow each. Every field starts as a new
 * TextShow, so a label absent from the data stays a default object rather than null. The JSON key
 * for similar items is simmilar.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductLabels {

    @Expose
    @SerializedName("popular")

    public TextShow popular=new TextShow();

    @Expose
    @SerializedName("latest")

    public TextShow latest=new TextShow();

    @Expose
    @SerializedName("top_selling")

    public TextShow topselling=new TextShow();

    @Expose
    @SerializedName("recent")

    public TextShow recent=new TextShow();

    @Expose
    @SerializedName("trending")

    public TextShow trending=new TextShow();

    @Expose
    @SerializedName("simmilar")

    public TextShow simmilar=new TextShow();
}
