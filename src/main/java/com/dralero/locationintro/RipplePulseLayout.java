/*
 * startRippleAnimation records the start time. Each onDraw then works out where it is in a
 * 1.5-second cycle and schedules the next frame, so the ring keeps redrawing from then on.
 */
package com.dralero.locationintro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Draws rings that grow out of its centre and fade, over and over, to show that the location is
 * being sought.
 */
public class RipplePulseLayout extends RelativeLayout {

    private static final long PERIOD_MS = 1500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime = -1;

    public RipplePulseLayout(Context context) {
        super(context);
        // A RelativeLayout skips onDraw unless told otherwise, so without this the ring would
        // never be drawn.
        setWillNotDraw(false);
    }

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void startRippleAnimation() {
        startTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A startTime below 0 means the animation has not been started, so nothing is drawn.
        if (startTime < 0)
            return;
        // Example: 2250 ms after the start, 2250 % 1500 = 750, so phase is 0.5. The ring then has
        // half the largest radius and an alpha of 60 out of 120.
        float phase = ((System.currentTimeMillis() - startTime) % PERIOD_MS) / (float) PERIOD_MS;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.argb((int) (120 * (1 - phase)), 33, 150, 243));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, paint);
        // Frames are 40 ms apart, about 25 a second.
        postInvalidateDelayed(40);
    }
}
