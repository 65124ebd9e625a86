/*
 * Gson model for a price lookup: price, discounted price, currency, stock, cube id, images and a
 * message.
 */
package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResPrice {
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("pricecurrency")
    @Expose
    public String pricecurrency;
    /**
     * addtoCartDetailRes prefers this over price when it is valid.
     */
    @SerializedName("discounted_price")
    @Expose
    public String discounted_price;
    @SerializedName("stockstatus")
    @Expose
    public String stockstatus;
    /**
     * The only boolean field here; all the others stay strings and are parsed by their callers.
     */
    @SerializedName("status")
    @Expose
    public boolean status;
    @SerializedName("stock_quantity")
    @Expose
    public String stockquantity;
    @SerializedName("cubeid")
    @Expose
    public String cubeid;
    @SerializedName("images")
    @Expose
    public ArrayList<String> images;
    @SerializedName("msg")
    @Expose
    public String msg;


}
