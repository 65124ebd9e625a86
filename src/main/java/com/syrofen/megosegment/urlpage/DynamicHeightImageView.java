/*
 * onMeasure takes the width from the parent's spec and works out the height from the ratio,
 * ignoring the height spec; setHeightRatio stores the ratio and asks for a new measure.
 */
package com.syrofen.megosegment.urlpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose height is its measured width times the height ratio (when one is set).
 */
public class DynamicHeightImageView extends ImageView {

	/**
	 * Zero, the starting value, means no ratio, and measuring then falls back to ImageView's own.
	 */
	private double mHeightRatio;

	public DynamicHeightImageView(Context context) {
		super(context);
	}

	public DynamicHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeightRatio(float ratio) {
		// A layout pass is requested only when the ratio changes.
		if (ratio != mHeightRatio) {
			mHeightRatio = ratio;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mHeightRatio > 0.0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// E.g. width 400 with ratio 0.75 gives height 300; the cast truncates, so 0.333 gives
			// 133.
			setMeasuredDimension(width, (int) (width * mHeightRatio));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
