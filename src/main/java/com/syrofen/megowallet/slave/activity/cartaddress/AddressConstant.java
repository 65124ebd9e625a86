/*
 * Collects the fixed texts, keys and indexes that the address screens share. These include the
 * field order of the ten-part '#'-separated address string that Address parses, plus two helpers
 * that recolor a view's background.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class AddressConstant {

	public static final String ADDRESS_PAGE_TITLE = "My Address";
	public static final String DEFAULT_ADDRESS = "Default Address";
	public static final String OTHER_ADDRESS = "Other Address";
	public static final String DELIVERY_NOT_SET = "Delivery is not set for this City.";
	/**
	 * The count in this message must match ADDRESS_MAX_COUNT (4); changing one alone makes the
	 * warning disagree with the limit.
	 */
	public static final String MAX_ADDRESS_COUNT = "You can't add more than 4 addresses";

	public static final String NO_EMPTY_CUBE = "No Empty cube found";
	public static final String ADDRESS_DELETE_CONFIRMATION = "Are you sure, you want to delete the address ?";
	public static final String ADDRESS_UPDATE_ERROR = "Profile not save ! Try again";


	public static final String FIELD_REQUIRED_LENGTH = "Required 6-15 digit no.";
	public static final String FIELD_REQUIRED = "Required";
	public static final String FIELD_INVALID_COUNTRY = "Invalid Country";
	public static final String FIELD_INVALID_STATE = "Invalid State";
	public static final String FIELD_INVALID_CITY = "Invalid City";
	public static final String FIELD_INVALID_LOCALITY = "Invalid Locality";
	public static final String FIELD_LOCALITYVAl = "Choose From Dropdown";
	public static final String FIELD_INVALID = "Invalid";

	public static final String FIELD_SPECIAL_NOT_ALLOWED = "Special character are not allowed in Address !";
	public static final String FIELD_SPECIAL_NUMBER_NOT_ALLOWED = "Special character and numbers are not allowed in Name !";
	public static final String FIELD_SPACE_SPECIAL_NOT_ALLOWED = "Space and Special character are not allowed in Phone !";
	/**
	 * Equals the number of index constants below (0 through 9); Address treats a '#'-split string
	 * as legacy only when it has exactly this many parts.
	 */
	public static final int TOTAL_FIELDS = 10;
	public static final String ADDRESS_SAVED = "Address has been Saved successfully";
	public static final String ADDRESS_UPDATED = "Address has been Updated successfully";
	/**
	 * Same value as Address.ADDRESS_SEPARATOR; the legacy string format is split on this
	 * character.
	 */
	public static final String ADDRESS_SEPARATOR = "#";
	public static final String KEY_CUBE_ID = "CUBE_ID";
	public static final String KEY_DEFAULT_CUBE_ID = "DEF_CUBE_ID";
	public static final String LOCATION_ONE_ID = "272IEHP78";
	public static final String LOCATION_TWO_ID = "8P877T849";
	public static final String LOCATION_THREE_ID = "QV9GH1W2T";
	public static final String LOCATION_FOUR_ID = "C5S8SRV8Y";
	public static final String EDIT_BOOL = "editBoolean";
	public static final String KEY_ADRRESS = "DATA";
	/**
	 * Address.toString replaces a locality equal to this text with an empty string before
	 * encoding.
	 */
	public static final String LOCALITY_BYPASS = "ByPass";



	public static final int ADDRESS_MAX_COUNT = 4;
	/**
	 * Positions in the legacy string are not in declaration order: postal sits at 5 and locality
	 * at 6.
	 */
	public static final int NAME_INDEX = 0;
	public static final int NUMBER_INDEX = 1;
	public static final int COUNTRY_INDEX = 2;
	public static final int STATE_INDEX = 3;
	public static final int CITY_INDEX = 4;
	public static final int LOCALITY_INDEX = 6;
	public static final int POSTAL_INDEX = 5;
	public static final int ADDRESS_INDEX = 7;
	public static final int IS_DEFAULT_INDEX = 8;
	public static final int STOREID_INDEX = 9;
	
	
//	button ui
	  public static void setDrawableColor(View view, String color) {
		  ((GradientDrawable) view.getBackground().getCurrent()).setColor(Color.parseColor(color));
	}
		/**
		 * Expects a StateListDrawable background and recolors only the drawable of its first
		 * state, which must be a GradientDrawable. Any other background throws ClassCastException,
		 * and a color string that Color.parseColor cannot read throws IllegalArgumentException.
		 */
		public static  void setSelectorDrawable(View view, String color, Context ctx) {
		StateListDrawable btnDrawableNormal = (StateListDrawable) view.getBackground();
		DrawableContainer.DrawableContainerState containerStateNormal = (DrawableContainer.DrawableContainerState) btnDrawableNormal.getConstantState();
		Drawable[] childNormal = containerStateNormal.getChildren();
		GradientDrawable inactiveNavLBtnNormalShape = (GradientDrawable) childNormal[0];
		inactiveNavLBtnNormalShape.setColor(Color.parseColor(color));
	}
}
