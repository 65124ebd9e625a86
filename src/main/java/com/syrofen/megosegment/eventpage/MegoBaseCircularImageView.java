/*
 * Adds nothing to CircularImageView; both constructors pass straight to the parent, so layouts can
 * use this name and draw the same circle.
 */
package com.syrofen.megosegment.eventpage;

import android.content.Context;
import android.util.AttributeSet;

import com.syrofen.megohelper.userFAQ.CircularImageView;

/**
 * The help desk's CircularImageView, under the name the blue theme's event icon uses.
 */
public class MegoBaseCircularImageView extends CircularImageView {

	public MegoBaseCircularImageView(Context context) {
		super(context);
	}

	public MegoBaseCircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
