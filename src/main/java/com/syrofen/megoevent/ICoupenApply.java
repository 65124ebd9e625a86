/*
 * Callback pairing a discounted-product list on success with an error message.
 */
package com.syrofen.megoevent;

import com.syrofen.megoeventbuilder.bean.DiscountedProducts;

import java.util.ArrayList;

public interface ICoupenApply{

	void onSuccess(ArrayList<DiscountedProducts> products);
	
	void onFailure(String errorMessage);
	
}
