package com.special.ResideMenu.utlitu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a circle, for the profile picture of the reside menu's user item.
 */
public class RoundedImageViewResideMenu extends ImageView {

    private final Path clip = new Path();

    public RoundedImageViewResideMenu(Context context) {
        super(context);
    }

    public RoundedImageViewResideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageViewResideMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
