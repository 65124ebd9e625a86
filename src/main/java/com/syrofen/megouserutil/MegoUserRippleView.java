/*
 * Overrides the parent's onRippleComplete hook to call a listener of this class's own interface,
 * passing the view itself, so the callback gets a MegoUserRippleView.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.util.AttributeSet;

import com.syrofen.megohelper.Handler.RippleView;

/**
 * The help desk's RippleView with the listener type of the MegoUser dialogs' buttons.
 */
public class MegoUserRippleView extends RippleView {

	/**
	 * Null until set; the completion hook then does nothing.
	 */
	private OnRippleCompleteListener onCompletionListener;

	public MegoUserRippleView(Context context) {
		super(context);
	}

	public MegoUserRippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MegoUserRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public interface OnRippleCompleteListener {
		void onComplete(MegoUserRippleView rippleView);
	}

	/**
	 * Replaces any earlier listener; passing null turns the callback off.
	 */
	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		this.onCompletionListener = listener;
	}

	@Override
	protected void onRippleComplete() {
		if (onCompletionListener != null) {
			onCompletionListener.onComplete(this);
		}
	}
}
