/*
 * Gson model of the order-estimate reply: overall totals, identifiers for the transaction and
 * client order, a TaxeNew tax breakdown and per-product availability. Amounts arrive in mixed
 * types: some as primitive double, one as a nullable Double and several as strings that callers
 * must parse.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaxationResponse {


    @Expose
    @SerializedName("store_status")
    public String store_status;

    @Expose
    @SerializedName("status")
    public boolean status;

    /**
     * A boxed Double, so it is null rather than 0 when the key is missing; unboxing it then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("totalestimates")
    public Double totalestimates;

    @Expose
    @SerializedName("transactionId")
    public String transactionId;

    @Expose
    @SerializedName("clientOrderId")
    public String clientOrderId;

    @Expose
    @SerializedName("totalCouponDiscount")
    public String totalCouponDiscount;

    /**
     * A primitive double: an absent key leaves 0.0, which cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName("totalPriceWithoutDiscount")
    public double totalPriceWithoutDiscount;

    @Expose
    @SerializedName("totalTaxApplied")
    public double totalTaxApplied;

    @Expose
    @SerializedName("taxes")
    public ArrayList<TaxeNew> taxes = new ArrayList<>();

    @Expose
    @SerializedName("previous_order_count")
    public String previous_order_count;

    @Expose
    @SerializedName("user_time")
    public String user_time;

    @Expose
    @SerializedName("productAvailability")
    public ArrayList<ProductAvailabilty> productAvailability = new ArrayList<>();

    @Expose
    @SerializedName("totalPackingCharge")
    public String totalPackingCharge;

    @Expose
    @SerializedName("totalDeliveryCharge")
    public String totalDeliveryCharge;

    @Expose
    @SerializedName("totalDealDiscountPrice")
    public double totalDealDiscountPrice;

}
