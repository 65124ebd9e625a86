/*
 * Draws the outline as a black shadow with zero offset and radius 4. It is set in both
 * constructors, so views built in code and from XML look the same.
 */
package com.syrofen.megosegment.eventpage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose letters carry a dark outline, so the event title stays readable on a picture.
 */
public class StrokeTextView extends TextView {

	private static final float STROKE_WIDTH = 4f;

	public StrokeTextView(Context context) {
		super(context);
		setShadowLayer(STROKE_WIDTH, 0, 0, Color.BLACK);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setShadowLayer(STROKE_WIDTH, 0, 0, Color.BLACK);
	}
}
