/*
 * Gson mapping of the full bill for one order: line items, taxes, discounts, charges and the store
 * and customer contacts. Money fields mix float, int and String types, so each needs its own
 * handling before sums are compared. Defaults set here stay in place when a key is missing.
 */
package com.app.deleveryman.rest.incoming;

import com.app.deleveryman.rest.bean.OrderItem;
import com.app.deleveryman.rest.bean.Taxes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderSummaryResponseCart {
    @Expose
    @SerializedName("orderId")
    public String orderId;

    /**
     * JSON "product" maps to orderItemArrayList.
     */
    @Expose
    @SerializedName("product")
    public ArrayList<OrderItem> orderItemArrayList;

    /**
     * total_deal_discount is a float that is 0 by default, while total_after_discount below is the
     * String "0".
     */
    @Expose
    @SerializedName("total_deal_discount")
    public float total_deal_discount = 0;

    @Expose
    @SerializedName("total_after_discount")
    public String total_after_discount = "0";


    @Expose
    @SerializedName("totalpricecalculate")
    public String totalpricecalculate;

    /**
     * JSON "total_applied_Tax" maps to totle_tax.
     */
    @Expose
    @SerializedName("total_applied_Tax")
    public float totle_tax;

    /**
     * JSON "totalpaidamount" maps to total.
     */
    @Expose
    @SerializedName("totalpaidamount")
    public float total;

    @Expose
    @SerializedName("packing_charges")
    public float totalPackingCharge;

    @Expose
    @SerializedName("gateway")
    public String paymentmode;

    @Expose
    @SerializedName("tax_details")
    public ArrayList<Taxes> taxesArrayList;

    @Expose
    @SerializedName("total_coin_redeem_discount")
    public String total_coin_redeem_discount;

    @Expose
    @SerializedName("total_discount")
    public String total_discount;

    /**
     * Declared as an int, so Gson fails to parse the response if this value has a fractional part.
     */
    @Expose
    @SerializedName("total_delivery_charges")
    public int deliverycharge;


    @Expose
    @SerializedName("date")
    public String date;

    /**
     * JSON "client_phone" maps to custumercontactno, "seller" maps to storename, and
     * "seller_phone" maps to storecontactno.
     */
    @Expose
    @SerializedName("client_phone")
    public String custumercontactno;

    @Expose
    @SerializedName("seller")
    public String storename;

    @Expose
    @SerializedName("seller_phone")
    public String storecontactno;

    @Expose
    @SerializedName("store_address")
    public String storeaddress;

    @Expose
    @SerializedName("deliverystatus")
    public String deliverystatus;

    /**
     * These three String amounts default to "0.0" when absent, so they can be parsed without a
     * null check.
     */
    @Expose
    @SerializedName("subtotalBD")
    public String subtotalBD = "0.0";

    @Expose
    @SerializedName("discount")
    public String discount = "0.0";

    @Expose
    @SerializedName("servicefee")
    public String servicefee = "0.0";

    @Expose
    @SerializedName("total_price_without_discount")
    public float total_price_without_discount;

    @Expose
    @SerializedName("currency_symbol")
    public String currencysymbol;

}
