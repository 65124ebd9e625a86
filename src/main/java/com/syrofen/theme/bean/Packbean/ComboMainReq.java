/*
 * Gson model for one combo box: its title, actual and offered price, box id, discount percentage
 * and the products inside it. Each @SerializedName ties a field to its JSON key, so changing an
 * annotation breaks parsing while renaming the field does not.
 */
package com.syrofen.theme.bean.Packbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ComboMainReq implements Serializable {

    /**
     * Filled from the JSON key combotitle, spelled differently from the field.
     */
    @Expose
    @SerializedName("combotitle")
    public String combotittle;
    @Expose
    @SerializedName("actual_price")
    public String actualprice;
    @Expose
    @SerializedName("price")
    public String price;
    @Expose
    @SerializedName("box_id")
    public String boxid;
    @Expose
    @SerializedName("percentage_discount")
    public String percentagediscount;
    @Expose
    @SerializedName("products")
    public ArrayList<ComboProductReq> products;
}
