/*
 * Adds nothing to the home page's RoundedImageView; all three constructors pass their arguments
 * straight through, so both names draw the same rounded picture.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The testimonial picture: the home page's RoundedImageView under the name the testimonial
 * loader uses.
 */
public class RoundedImageView extends com.syrofen.megosegment.homepage.RoundedImageView {

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
