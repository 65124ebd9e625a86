/*
 * ImageView that clips its image to a rounded rectangle matching its current size on every onDraw.
 * The radius is a static field, so setRoundCorner on any instance changes the corners of every
 * RoundedImageView. The radius starts at 0, which draws square corners.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView
{

	Path clipPath;

	RectF rect;

	public static float radius;

	@SuppressWarnings("unused")
	public RoundedImageView(Context context)
	{
		super(context);

	}

	public RoundedImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// The path and rectangle are rebuilt on every draw, so size changes are picked up without
		// extra hooks.
		clipPath = new Path();

		rect = new RectF(0, 0, this.getWidth(), this.getHeight());

		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);

		canvas.clipPath(clipPath);

		super.onDraw(canvas);

	}

	/**
	 * This does not call invalidate, so the new radius appears on the next redraw; a null Float
	 * throws NullPointerException when unboxed.
	 */
	public void setRoundCorner(Float corner)
	{
		radius=corner;
	}
}
