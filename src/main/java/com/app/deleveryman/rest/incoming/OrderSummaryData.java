/*
 * Gson mapping of one order in a summary list. It is Serializable so it can travel in an Intent or
 * Bundle; its product list holds TitleData, which is also Serializable, as Java serialization
 * requires for that list. Money, dates and status values all arrive as Strings.
 */
package com.app.deleveryman.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderSummaryData implements Serializable {
    /**
     * JSON "orderid" is read into the field named id, not orderid.
     */
    @Expose
    @SerializedName("orderid")
    public String id;

    @Expose
    @SerializedName("amount")
    public String amount;

    @Expose
    @SerializedName("cubeid")
    public String cubeid;

    @Expose
    @SerializedName("productname")
    public String productname;

    @Expose
    @SerializedName("transactionid")
    public String transactionid;

    @Expose
    @SerializedName("address")
    public String address;

    /**
     * JSON "phone" maps to contact.
     */
    @Expose
    @SerializedName("phone")
    public String contact;

    @Expose
    @SerializedName("delivery_status")
    public String delivery_status;

    /**
     * delivery_status and delivery_status_new are separate keys and may hold different values.
     */
    @Expose
    @SerializedName("delivery_status_new")
    public String delivery_status_new;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("purchasedate")
    public String purchasedate;

    @Expose
    @SerializedName("paymentmethod")
    public String paymentmethod;

    @Expose
    @SerializedName("eta")
    public String eta;

    /**
     * Stays "physical" when the response omits producttype.
     */
    @Expose
    @SerializedName("producttype")
    public String producttype = "physical";

    @Expose
    @SerializedName("seller")
    public String seller;

    @Expose
    @SerializedName("currency_symbol")
    public String currency_symbol;

    /**
     * Starts as an empty list, so it is non-null when the key is missing; an explicit JSON null
     * would still replace it.
     */
    @Expose
    @SerializedName("allProducts")
    public ArrayList<TitleData> allProducts = new ArrayList<>();

    @Expose
    @SerializedName("store_address")
    public String store_address;

    @Expose
    @SerializedName("gateway")
    public String gateway;

    @Expose
    @SerializedName("custom")
    public String custom;

    /**
     * decimal_places arrives as a String and must be parsed to an int before use in formatting.
     */
    @Expose
    @SerializedName("decimal_places")
    public String decimal_places;

    @Expose
    @SerializedName("price_show")
    public String price_show;
}
