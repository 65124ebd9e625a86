/*
 * An ImageView that clips everything it draws to the largest circle that fits centred in the view.
 */
package com.syrofen.megohelper.userFAQ;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cut to a circle, as the user pictures of the query comments.
 * MegoBaseCircularImageView, megouserutil's CircularImageView and RoundedImageViewResideMenu are this view.
 */
public class CircularImageView extends ImageView {

	private final Path clipPath = new Path();

	public CircularImageView(Context context) {
		super(context);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The one path is reset and rebuilt on every draw, so a size change takes effect on the
		// next draw. The radius is half the shorter side: a 120 by 80 view gets radius 40, centred
		// at (60, 40).
		clipPath.reset();
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// The clip must be set before super.onDraw, because only drawing done after it is clipped.
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}
}
