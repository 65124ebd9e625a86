package com.syrofen.megosegment.megohelper.Handler;

import android.graphics.drawable.GradientDrawable;

/**
 * An oval GradientDrawable; only resId ends up as the fill, and the ll and f arguments are not
 * used.
 */
public  class SomeDrawable extends GradientDrawable{
    public SomeDrawable(int resId, int bgColor, int borderColor,
                        int radius,int ll, float f) {
        // construct gradient with the given colors
        super(Orientation.BOTTOM_TOP,
                new int[] { resId,bgColor,borderColor });
        // set oval shape and color
        this.setShape(GradientDrawable.OVAL);
        // A solid color set here replaces the three-color gradient given to the constructor.
        this.setColor(resId);

    }
}
