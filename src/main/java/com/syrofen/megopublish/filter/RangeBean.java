/*
 * Gson model of a numeric min/max range with selection state; only min and max carry @Expose.
 */
package com.syrofen.megopublish.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RangeBean {
	@Expose
	@SerializedName("min")
	 int min;
	@Expose
	@SerializedName("max")
     int max;
     @SerializedName("isSelected")
     boolean isSelected;
     @SerializedName("selectedItems")
     int selectedItems;
}
