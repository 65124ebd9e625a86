/*
 * Gson mapping of one add-on chosen for an order item. Quantity arrives as a String, while price
 * is held as a float.
 */
package com.app.deleveryman.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddOnProducts {

    @Expose
    @SerializedName("quantity")
    public String quantity;

    @Expose
    @SerializedName("group_name")
    public String group_name;

    @Expose
    @SerializedName("cubeId")
    public String cubeId;

    public String discounted_price;
    public String cubeIdProduct;
    public String title;
    public float price;
}
