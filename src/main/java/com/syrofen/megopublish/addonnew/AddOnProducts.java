/*
 * Gson model for one add-on product in a group, filled from JSON keys matching each
 * @SerializedName; price starts as an empty string and the other fields as null.
 */
package com.syrofen.megopublish.addonnew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddOnProducts implements Serializable {

    @SerializedName("price")
    @Expose
    public String price="";
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("cube_id")
    @Expose
    public String cube_id;
    @SerializedName("discounted_price")
    @Expose
    public String discounted_price;
    @SerializedName("group_name")
    @Expose
    public String group_name;
}
