/*
 * Holds the rating dialog's submit and cancel button flags, nested in RatingReview; each keeps the
 * text "false" when its key is absent.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ButtonText_Rating {
	/**
	 * The key here is camel-case "isSubmit", unlike the lower-case "iscancel" beside it.
	 */
	@Expose
	@SerializedName("isSubmit")
	public String isSubmitbtn= "false";
	@Expose
	@SerializedName("iscancel")
	public String iscancelbtn= "false";

}
