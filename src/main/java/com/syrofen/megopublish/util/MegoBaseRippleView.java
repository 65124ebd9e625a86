package com.syrofen.megopublish.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.syrofen.megohelper.Handler.RippleView;

/**
 * The help desk's RippleView in the theme colour, with its own listener type; the ripple runs on a tap of this view
 * only.
 */
public class MegoBaseRippleView extends RippleView {

    private OnRippleCompleteListener onCompletionListener;

    public MegoBaseRippleView(Context context) {
        super(context);
        rippleOnChildTap = false;
    }

    public MegoBaseRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rippleOnChildTap = false;
    }

    public MegoBaseRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rippleOnChildTap = false;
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
    protected void onRippleComplete() {
        if (onCompletionListener != null)
            onCompletionListener.onComplete(this);
    }

    public interface OnRippleCompleteListener {
        void onComplete(MegoBaseRippleView rippleView);
    }
}
