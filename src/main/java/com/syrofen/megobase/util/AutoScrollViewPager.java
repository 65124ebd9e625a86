/*
 * Drives page changes from a main-thread Handler: startAutoScroll posts scrollTask, which calls
 * scrollOnce and reposts itself after interval while isAutoScroll holds, and stopAutoScroll clears
 * both the flag and the queue. dispatchTouchEvent stops that chain on a finger down and restarts
 * it on release only if the touch was what stopped it. It then applies the border mode by
 * comparing the finger's horizontal travel with the current page.
 */
package com.syrofen.megobase.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page by itself every interval while auto scroll is on. A touch
 * pauses it until the finger is lifted. At the first and last page the slide border mode decides
 * what a further swipe does: nothing, wrap round, or hand the swipe to the parent.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    /**
     * Milliseconds, used both as the delay before the first automatic move and between later ones.
     */
    private long interval = 1500;
    private int direction = RIGHT;
    private boolean isCycle = true;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean isAutoScroll;
    private boolean isPausedByTouch;
    private float downX;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts only while isAutoScroll is set, so clearing the flag ends the chain even for a run
     * already taken off the queue.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (isAutoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing any pending run first keeps repeated starts from stacking several chains that
        // would move pages faster than the interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * @param direction LEFT (0) goes back a page each time, RIGHT (1) forward
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Whether auto scroll goes round from the last page to the first (or back).
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    /**
     * Moves one page in the set direction; at either end it wraps when cycling, else it stays.
     */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        // Example with 5 pages, on page 4, going RIGHT: next is 5, past the end, so it jumps
        // without animation to page 0 if cycling, else stays put.
        int next = getCurrentItem() + (direction == LEFT ? -1 : 1);
        if (next < 0) {
            if (isCycle) {
                setCurrentItem(count - 1, false);
            }
        } else if (next >= count) {
            if (isCycle) {
                setCurrentItem(0, false);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            if (isAutoScroll) {
                // The flag records that the touch, not the caller, paused scrolling, so release
                // restarts it only then and never switches on a scroller that was off.
                isPausedByTouch = true;
                stopAutoScroll();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (isPausedByTouch) {
                isPausedByTouch = false;
                startAutoScroll();
            }
        }

        if (slideBorderMode != SLIDE_BORDER_MODE_NONE && getAdapter() != null && action == MotionEvent.ACTION_MOVE) {
            int count = getAdapter().getCount();
            int current = getCurrentItem();
            float dx = ev.getX() - downX;
            // dx above zero means the finger moved right, toward an earlier page; on page 0 that
            // swipe is past the start, and a leftward one on the last page is past the end.
            boolean pastStart = current == 0 && dx > 0;
            boolean pastEnd = current == count - 1 && dx < 0;
            if (pastStart || pastEnd) {
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    // Lets the parent intercept, and the early return skips the disallow below so
                    // the parent can take over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (count > 1) {
                    setCurrentItem(pastStart ? count - 1 : 0, true);
                }
                return super.dispatchTouchEvent(ev);
            }
        }
        // Everywhere else the parent is kept from intercepting, so the pager keeps horizontal
        // drags.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending task so it does not run against a detached view; the auto scroll flag
        // is left as it is.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
