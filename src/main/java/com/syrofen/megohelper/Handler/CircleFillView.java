/*
 * Draws each frame from the paints and the clamped value: the fill is clipped to the oval and
 * drawn as a rectangle from the bottom, then the outline goes on top.
 */
package com.syrofen.megohelper.Handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress dot of the surveys: a circle outline whose inside fills from the bottom up to the
 * value, a percentage (0 empty, 100 full).
 */
public class CircleFillView extends View {

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private final Path clip = new Path();
	private int value;

	public CircleFillView(Context context) {
		this(context, null);
	}

	public CircleFillView(Context context, AttributeSet attrs) {
		super(context, attrs);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	public void setFillColor(int color) {
		fillPaint.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		strokePaint.setColor(color);
		invalidate();
	}

	public void setStrokeWidth(float width) {
		strokePaint.setStrokeWidth(width);
		invalidate();
	}

	/** Values outside 0..100 are clamped. */
	public void setValue(int value) {
		this.value = Math.max(0, Math.min(100, value));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Half the stroke lies outside the path, so shrinking the bounds by half its width keeps
		// the outline inside the padding.
		float inset = strokePaint.getStrokeWidth() / 2f;
		bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
				getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
		if (value > 0) {
			clip.reset();
			clip.addOval(bounds, Path.Direction.CW);
			// Save and restore keep the clip from cutting the outline drawn afterwards.
			canvas.save();
			canvas.clipPath(clip);
			// Example: bounds 100 high and value 30 put top 30 above the bottom, so the lowest 30%
			// of the circle is filled.
			float top = bounds.bottom - bounds.height() * value / 100f;
			canvas.drawRect(bounds.left, top, bounds.right, bounds.bottom, fillPaint);
			canvas.restore();
		}
		canvas.drawOval(bounds, strokePaint);
	}
}
