/*
 * A TextView styled as a red circle: each of the three constructors calls the matching superclass
 * constructor, then sets the red circular drawable as the background and centers the text in both
 * directions.
 */
package com.syrofen.merchandising.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.syrofen.merchandising.R;

public class CircularTextViewRed  extends TextView
{

	public CircularTextViewRed(Context context) {
		
		
		
		super(context);
		// The constructors do not call each other, so a change to this styling must be made in all
		// three.
		this.setBackground(context.getResources().getDrawable(R.drawable.megocoin_circulartextview_red));
		this.setGravity(Gravity.CENTER);
	}

	
	public CircularTextViewRed(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackground(context.getResources().getDrawable(R.drawable.megocoin_circulartextview_red));
		this.setGravity(Gravity.CENTER);
	}
	public CircularTextViewRed(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setBackground(context.getResources().getDrawable(R.drawable.megocoin_circulartextview_red));
		this.setGravity(Gravity.CENTER);
	}
	

	
}
