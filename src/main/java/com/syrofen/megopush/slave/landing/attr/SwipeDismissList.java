/*
 * Installs itself as the list's touch listener and follows one gesture at a time in the down*
 * fields. ACTION_DOWN records the raw start point and the row under the finger. ACTION_MOVE
 * becomes a swipe only once horizontal travel beats both the touch slop and the vertical travel,
 * then slides and fades that row. ACTION_UP or ACTION_CANCEL restores the row and decides whether
 * it is dismissed.
 */
package com.syrofen.megopush.slave.landing.attr;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

/**
 * Lets the rows of a list be swiped away sideways. A row dragged past half the list's width is
 * handed to the callback, which removes it from the data; a shorter drag springs back.
 */
public class SwipeDismissList implements View.OnTouchListener {

	public interface OnDismissCallback {
		/**
		 * @return an Undoable for the removal, or null when it cannot be undone
		 */
		Undoable onDismiss(AbsListView listView, int position);
	}

	/**
	 * The undo of one removal.
	 */
	public abstract static class Undoable {
	}

	private final AbsListView listView;
	private final OnDismissCallback callback;
	/**
	 * Distance in pixels, scaled for the screen's density, that a drag must exceed before it can
	 * count as a swipe.
	 */
	private final int slop;
	private float downX;
	private float downY;
	private View downView;
	private int downPosition = AbsListView.INVALID_POSITION;
	private boolean swiping;

	public SwipeDismissList(AbsListView listView, OnDismissCallback callback) {
		this.listView = listView;
		this.callback = callback;
		slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
		listView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			downView = childAt((int) event.getX(), (int) event.getY());
			downPosition = downView == null ? AbsListView.INVALID_POSITION : listView.getPositionForView(downView);
			swiping = false;
			// Returning false lets the list still receive the press, so it can scroll or click as
			// usual.
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downView == null) {
				return false;
			}
			float dx = event.getRawX() - downX;
			if (!swiping && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(event.getRawY() - downY)) {
				swiping = true;
				// Stops the list's parents from taking over the gesture once it is claimed as a
				// swipe.
				listView.requestDisallowInterceptTouchEvent(true);
			}
			if (swiping) {
				downView.setTranslationX(dx);
				// Alpha falls linearly with drag distance. At width 1000, a 250-pixel drag gives
				// 0.75, and a full-width drag reaches 0.
				downView.setAlpha(Math.max(0f, 1f - Math.abs(dx) / listView.getWidth()));
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean handled = swiping;
			if (downView != null) {
				// A dismissal needs an active swipe, a real UP rather than CANCEL, travel over
				// half the width (over 500 pixels at width 1000) and a valid position.
				boolean dismiss = swiping && event.getActionMasked() == MotionEvent.ACTION_UP
						&& Math.abs(event.getRawX() - downX) > listView.getWidth() / 2f
						&& downPosition != AbsListView.INVALID_POSITION;
				// The row is reset before the callback, because the removal may hand this recycled
				// view to another position.
				downView.setTranslationX(0);
				downView.setAlpha(1f);
				if (dismiss) {
					callback.onDismiss(listView, downPosition);
				}
			}
			downView = null;
			swiping = false;
			// Returns true only if a swipe was under way, so the UP of a plain tap still reaches
			// the list.
			return handled;
		default:
			return false;
		}
	}

	private View childAt(int x, int y) {
		Rect rect = new Rect();
		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);
			child.getHitRect(rect);
			// Uses the event's view-local x and y, which share a coordinate space with the
			// children's hit rects.
			if (rect.contains(x, y)) {
				return child;
			}
		}
		return null;
	}
}
