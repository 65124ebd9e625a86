/*
 * Button that clips all of its drawing to a rounded rectangle the size of the view. onSizeChanged
 * builds the clip path from the current width, height and mCornerRadius, and draw applies that
 * path around the normal Button drawing. The layout pass that sizes the view must therefore happen
 * before the first draw.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

public class RoundedButton extends Button {

    /**
     * Corner radius in pixels, used for both x and y; it is 8 until setCornerRadius changes it.
     */
    private float mCornerRadius = 8;
    private Path mPath;

    public RoundedButton(Context context, AttributeSet atts, int defstyle) {
        super(context, atts, defstyle);
    }

    public RoundedButton(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public RoundedButton(Context context) {
        super(context);
    }


    @Override
    public void draw(Canvas c) {
        c.save();//Save the position of the canvas matrix
        c.clipPath(mPath);//Clip drawing to the rounded path
        super.draw(c);
        c.restore();//Restore canvas matrix location
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 200x60 button this gives a path from (0,0) to (200,60) with 8-pixel corners.
        RectF rect = new RectF(0, 0, w, h);
        mPath = new Path();
        mPath.addRoundRect(rect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        //Add a rounded rectangle path: the rectangle, the x and y corner radii,
        //and whether the path is drawn clockwise or counter-clockwise
        mPath.close();//Close the current contour by connecting the last point to the first
    }

    /**
     * Sets the corner radius used for both x and y and redraws the button.
     */
    public void setCornerRadius(int corner) {

        mCornerRadius = corner;
        invalidate();//update
    }
}
