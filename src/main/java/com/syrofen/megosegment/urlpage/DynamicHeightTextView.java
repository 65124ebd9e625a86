/*
 * Adds nothing to TextView; only the code and XML constructors are declared, with no
 * style-attribute one.
 */
package com.syrofen.megosegment.urlpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of a link on a URL page, in the staggered (Pinterest) layout.
 */
public class DynamicHeightTextView extends TextView {

	public DynamicHeightTextView(Context context) {
		super(context);
	}

	public DynamicHeightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
