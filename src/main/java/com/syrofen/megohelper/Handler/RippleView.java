/*
 * Records the touch point on the down event, in onTouchEvent for taps on the layout or in
 * onInterceptTouchEvent for taps on a child. startRipple then animates a radius from zero to the
 * farthest corner, and dispatchDraw paints the circle over the children. The end of the animation
 * resets the state and calls onRippleComplete, so work placed in the listener runs after the
 * ripple rather than at the tap.
 */
package com.syrofen.megohelper.Handler;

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
 * A layout that answers a tap with a circle growing from the touch point in a light white;
 * its listener hears of the tap once the ripple has finished (the help desk's buttons wrap their
 * Button in one). MegoBaseRippleView and MegoUserRippleView are this view with a listener type of their own.
 */
public class RippleView extends RelativeLayout {

    private int rippleDuration = 300;
    /** Whether the release of a tap on a child (not this view) runs the ripple too. */
    protected boolean rippleOnChildTap = true;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 marks that no down point is recorded, so startRipple falls back to the centre.
     */
    private float touchX = -1, touchY = -1, radius;
    private boolean running;
    private OnRippleCompleteListener onCompletionListener;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        // Being clickable lets the layout consume taps on itself, so performClick runs on release.
        setClickable(true);
        paint.setColor(Color.WHITE);
        // Alpha 90 of 255 keeps the white translucent over the content.
        paint.setAlpha(90);
    }

    public void setRippleDuration(int rippleDuration) {
        this.rippleDuration = rippleDuration;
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

    /**
     * A tap on the Button inside reaches the child, not this view: its release runs the ripple too.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && rippleOnChildTap) {
            startRipple();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // Click listeners run first, before the ripple; only the completion listener waits for it.
        startRipple();
        return handled;
    }

    private void startRipple() {
        // A tap while a ripple runs starts nothing and gets no second completion call.
        if (!running) {
            if (touchX < 0) {
                touchX = getWidth() / 2f;
                touchY = getHeight() / 2f;
            }
            running = true;
            // Reaching the farthest corner makes the circle cover the view: a 200 by 100 view
            // touched at (50, 20) gets hypot(150, 80) = 170.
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
                    // Clearing the point makes a later ripple without a fresh down event start
                    // from the centre.
                    touchX = touchY = -1;
                    invalidate();
                    onRippleComplete();
                }
            });
            animator.start();
        }
    }

    protected void onRippleComplete() {
        if (onCompletionListener != null)
            onCompletionListener.onComplete(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after super.dispatchDraw so the circle sits over the child Button.
        super.dispatchDraw(canvas);
        if (running && radius > 0)
            canvas.drawCircle(touchX, touchY, radius, paint);
    }

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }
}
