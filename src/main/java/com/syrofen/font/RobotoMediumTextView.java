/*
 * TextView that applies the same typeface as RobotoMediumEditText, from
 * AppController.getMonoMediumTypeface(). It is set in each constructor except in layout-editor
 * edit mode.
 */
package com.syrofen.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syrofen.megoauth.AppController;

public class RobotoMediumTextView extends TextView {

	public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			createFont();
		}
	}

	public RobotoMediumTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			createFont();
		}
	}

	public RobotoMediumTextView(Context context) {
		super(context);
		if (!isInEditMode()) {
			createFont();
		}
	}
	/**
	 * Guards against a null typeface so the inherited font survives. It can be called again later
	 * to apply a typeface loaded afterwards.
	 */
	public void createFont() {
		if(AppController.getMonoMediumTypeface()!=null)
		setTypeface(AppController.getMonoMediumTypeface());
	}
}
