/*
 * EditText that swaps in AppController.getMonoregularTypeface() from every constructor. In edit
 * mode, where isInEditMode() returns true, it keeps the default typeface.
 */
package com.syrofen.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.syrofen.megoauth.AppController;

public class RobotoRegularEditText extends EditText {
	public RobotoRegularEditText(Context context) {
		super(context);
		if (!isInEditMode()) {
			createFont();
		}
	}

	public RobotoRegularEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			createFont();
		}
	}

	public RobotoRegularEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			createFont();
		}
	}

	/**
	 * Without a loaded typeface this is a no-op. Because it is public, callers may invoke it again
	 * once AppController has one.
	 */
	public void createFont() {
		if(AppController.getMonoregularTypeface()!=null)
		setTypeface(AppController.getMonoregularTypeface());
	}
}
