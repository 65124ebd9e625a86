package com.syrofen.megopublish.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout that answers a tap with a circle growing from the touch point in the theme colour;
 * its listener hears of the tap once the ripple has finished.
 */
public class MegoBaseRippleView extends RelativeLayout {

    private int rippleDuration = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX = -1, touchY = -1, radius;
    private boolean running;
    private OnRippleCompleteListener onCompletionListener;

    public MegoBaseRippleView(Context context) {
        super(context);
        init();
    }

    public MegoBaseRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MegoBaseRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setClickable(true);
        paint.setColor(Color.WHITE);
        paint.setAlpha(90);
    }

    public void setRippleDuration(int rippleDuration) {
        this.rippleDuration = rippleDuration;
    }

    /**
     * Takes the colour as a "#rrggbb" string; the ripple is drawn half transparent.
     */
    public void setRippleColormegobase(String color) {
        paint.setColor(Color.parseColor(color));
        paint.setAlpha(90);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!running) {
            if (touchX < 0) {
                touchX = getWidth() / 2f;
                touchY = getHeight() / 2f;
            }
            running = true;
            final float maxRadius = (float) Math.hypot(Math.max(touchX, getWidth() - touchX), Math.max(touchY, getHeight() - touchY));
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(rippleDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    radius = maxRadius * (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    running = false;
                    radius = 0;
                    touchX = touchY = -1;
                    invalidate();
                    if (onCompletionListener != null)
                        onCompletionListener.onComplete(MegoBaseRippleView.this);
                }
            });
            animator.start();
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (running && radius > 0)
            canvas.drawCircle(touchX, touchY, radius, paint);
    }

    public interface OnRippleCompleteListener {
        void onComplete(MegoBaseRippleView rippleView);
    }
}
