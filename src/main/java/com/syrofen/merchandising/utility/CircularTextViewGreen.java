/*
 * A TextView that forces a green circular look: each of the three constructors calls the matching
 * TextView constructor, then sets the green circular drawable as the background and centers the
 * text both horizontally and vertically.
 */
package com.syrofen.merchandising.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.syrofen.merchandising.R;

public class CircularTextViewGreen  extends TextView

{

	public CircularTextViewGreen(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		// These calls run after super has applied the XML attributes and defStyle, so they
		// override any background or gravity set in layout XML.
		this.setBackground(context.getResources().getDrawable(R.drawable.megoshop_circulartextview_green));
		this.setGravity(Gravity.CENTER);
	}

	public CircularTextViewGreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackground(context.getResources().getDrawable(R.drawable.megoshop_circulartextview_green));
		this.setGravity(Gravity.CENTER);
	}

	public CircularTextViewGreen(Context context) {
		super(context);
		this.setBackground(context.getResources().getDrawable(R.drawable.megoshop_circulartextview_green));
		this.setGravity(Gravity.CENTER);
	}
	
	
}
