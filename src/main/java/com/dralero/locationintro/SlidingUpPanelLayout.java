/*
 * expandPane is the only place that moves the panel. It clamps the offset, stores it in
 * slideOffset and notifies the listener. onTouchEvent only works out a target on release and hands
 * it to expandPane. The panel is always the last child, and with fewer than two children both
 * methods do nothing. anchorPoint starts at 1, the same as expanded, so until setAnchorPoint is
 * called a release snaps to one of the two ends.
 */
package com.dralero.locationintro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a main view and, as its last child, a panel over the bottom of it. The panel slides up
 * between collapsed (its own height showing) and expanded (the whole height), and can rest at an
 * anchor point between them; dragging it moves it when drag touches are enabled.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    /** Told how far the panel is open (0 collapsed, 1 expanded) and where it comes to rest. */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);
    }

    private PanelSlideListener panelSlideListener;
    private float anchorPoint = 1f;
    private boolean dragViewTouchEvents;
    private float slideOffset;
    private float downY;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is taken from the context only in the attribute constructor, the one used
        // when inflating from XML. setPanelSlideListener replaces it.
        if (context instanceof PanelSlideListener)
            panelSlideListener = (PanelSlideListener) context;
    }

    public void setPanelSlideListener(PanelSlideListener panelSlideListener) {
        this.panelSlideListener = panelSlideListener;
    }

    public void setAnchorPoint(float anchorPoint) {
        this.anchorPoint = anchorPoint;
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    /** Slides the panel to the offset (0 collapsed, 1 expanded). */
    public void expandPane(float offset) {
        View panel = panel();
        if (panel == null)
            return;
        slideOffset = Math.max(0f, Math.min(1f, offset));
        // collapsedTop is the distance the panel must rise to reach the top. For example, a layout
        // height of 1000 and a panel of 300 give 700, so an offset of 0.5 lifts the panel by 350.
        float collapsedTop = getHeight() - panel.getHeight();
        panel.setTranslationY(0);
        panel.setTranslationY(-collapsedTop * slideOffset);
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(panel, slideOffset);
            // The ends get their own callbacks. The anchor is reported only when the anchor point
            // is neither 0 nor 1.
            if (slideOffset == 0f)
                panelSlideListener.onPanelCollapsed(panel);
            else if (slideOffset == 1f)
                panelSlideListener.onPanelExpanded(panel);
            else if (slideOffset == anchorPoint)
                panelSlideListener.onPanelAnchored(panel);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View panel = panel();
        // With drag touches off, no panel, or no measured height (which would divide by zero
        // below), the frame layout's own handling applies.
        if (!dragViewTouchEvents || panel == null || getHeight() == 0)
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The drag distance as a fraction of the height, positive when moving up. For example,
            // from 800 to 400 in a layout 1000 high gives 0.4.
            float moved = (downY - event.getY()) / getHeight();
            float target = slideOffset + moved;
            // Comes to rest at the nearest of collapsed, anchor and expanded.
            float[] stops = {0f, anchorPoint, 1f};
            // Ties keep the earlier stop, because only a strictly closer stop replaces best. For
            // example, from 0 with a 0.4 drag and an anchor of 0.5, the distances 0.4, 0.1 and 0.6
            // pick 0.5.
            float best = 0f;
            for (float stop : stops)
                if (Math.abs(stop - target) < Math.abs(best - target))
                    best = stop;
            expandPane(best);
        }
        // Move events change nothing, so the panel jumps only on release. While dragging is
        // enabled, every event is consumed.
        return true;
    }
}
