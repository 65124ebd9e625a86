/*
 * Translates a stored animation code into the Android animation resource to play.
 */
package com.syrofen.theme.wrapper;

import com.syrofen.megopublish.R;

public class AnimationWrapper {


	/**
	 * Compares value, ignoring case, against the strings "1" to "12" in order and returns the
	 * resource for the first match. Any other text, such as "0", "13", " 1" or an empty string,
	 * gets the same slide-in-left animation as "1". A null value throws NullPointerException at
	 * the first comparison.
	 */
	public static int getAnimationType(String value) {
		if (value.equalsIgnoreCase("1")) {
			return R.anim.megopublish_anim_slideinleft;
		} else if (value.equalsIgnoreCase("2")) {
			return R.anim.megopublish_anim_slideinright;
		} else if (value.equalsIgnoreCase("3")) {
			return R.anim.megopublish_anim_slideintop;
		} else if (value.equalsIgnoreCase("4")) {
			return R.anim.megopublish_anim_slideinbottom;
		} else if (value.equalsIgnoreCase("5")) {
			return R.anim.megopublish_anim_zoom_in;
		}else if (value.equalsIgnoreCase("6")) {
			return R.anim.megopublish_anim_righttoleft;
		}else if (value.equalsIgnoreCase("7")) {
			return R.anim.megopublish_anim_bottomtotop;
		}else if (value.equalsIgnoreCase("8")) {
			return R.anim.megopublish_anim_test1;
		}else if (value.equalsIgnoreCase("9")) {
			return R.anim.megopublish_anim_open_next;
		}else if (value.equalsIgnoreCase("10")) {
			return R.anim.megopublish_anim_bottomtotop10;
		}else if (value.equalsIgnoreCase("11")) {
			return R.anim.megopublish_anim_fadein;
		}else if (value.equalsIgnoreCase("12")) {
			return R.anim.megopublish_anim_bottom_top;
		} else {
			return R.anim.megopublish_anim_slideinleft;
		}
	}

}
