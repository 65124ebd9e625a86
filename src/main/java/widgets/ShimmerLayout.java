/*
 * start and stop bracket a load. start fades the whole frame's alpha from 1 to 0.4 and back every
 * 700 ms, without end. stop cancels the animation and restores full opacity, and detaching the
 * frame calls stop.
 */
package widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Placeholder frame shown while a list loads: its grey child views pulse until the data arrives.
 */
public class ShimmerLayout extends FrameLayout {

    private ObjectAnimator animator;

    public ShimmerLayout(Context context) {
        super(context);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startShimmerAnimation() {
        // Calling start again while the animation runs keeps it rather than stacking a second one.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        animator.setDuration(700);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // cancel() leaves alpha wherever the animation was, such as 0.6, so it is set back to
        // fully opaque.
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Otherwise the endless animator would keep running and keep holding the detached view.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
