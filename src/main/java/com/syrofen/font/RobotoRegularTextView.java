/*
 * TextView using AppController.getMonoregularTypeface(), applied by each constructor outside the
 * layout editor. It shares the typeface with RobotoRegularEditText.
 */
package com.syrofen.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syrofen.megoauth.AppController;

public class RobotoRegularTextView extends TextView {

	public RobotoRegularTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if (!isInEditMode()) {
			createFont();
		}
	}

	public RobotoRegularTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if (!isInEditMode()) {
			createFont();
		}
	}

	public RobotoRegularTextView(Context context) {
		super(context);
		
		if (!isInEditMode()) {
			createFont();
		}
	}
	/**
	 * The null check keeps the inherited font until a typeface is available. A later call
	 * re-applies it.
	 */
	public void createFont() {
		if(AppController.getMonoregularTypeface()!=null)
		setTypeface(AppController.getMonoregularTypeface());
	}
}
