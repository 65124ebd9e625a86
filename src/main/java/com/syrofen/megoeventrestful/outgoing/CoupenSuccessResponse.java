/*
 * Gson target for the coupon reply, reading its product array into discountedProductses.
 */
package com.syrofen.megoeventrestful.outgoing;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;

import java.util.ArrayList;

public class CoupenSuccessResponse {


    @SerializedName("product")
    public ArrayList<DiscountedProducts> discountedProductses;

}
