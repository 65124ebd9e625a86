/*
 * Callback for a coupon result: discounted products on success, or an error message on failure.
 */
package com.syrofen.megoevent;

import com.syrofen.megoeventbuilder.bean.DiscountedProducts;

import java.util.ArrayList;

public interface CoupenActionListener {
	public void onSucess(ArrayList<DiscountedProducts> discountedProducts);
	public void onFailure(String errorMsg);
}
