/*
 * An ImageView that clips all of its drawing to a rounded rectangle covering the whole view, using
 * the corner radius last given to setRoundCorner.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView
{
	private Path clipPath;
	private RectF rect;
	/**
	 * Static, so one radius is shared by every instance; calling setRoundCorner on any view
	 * changes the corners that all of them draw with next.
	 */
	public static float radius;
	
	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RoundedImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
	    
	    clipPath = new Path();
	    rect = new RectF(0, 0, this.getWidth(), this.getHeight());
	    clipPath.addRoundRect(rect,radius, radius, Path.Direction.CW);
	    canvas.clipPath(clipPath);
	    super.onDraw(canvas);
	}

	
	  public void setRoundCorner(Float roundCorner)
	  {
	      radius=roundCorner;
	  }
	
}
