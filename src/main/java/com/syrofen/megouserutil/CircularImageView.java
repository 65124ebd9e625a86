/*
 * Declares only the three standard view constructors, each passed to the help desk's
 * CircularImageView, so all drawing is inherited from it.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The help desk's CircularImageView, under the name the set-up screens' profile picture uses.
 */
public class CircularImageView extends com.syrofen.megohelper.userFAQ.CircularImageView {

	public CircularImageView(Context context) {
		super(context);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
