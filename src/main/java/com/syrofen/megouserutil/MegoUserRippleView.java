package com.syrofen.megouserutil;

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
 * A layout that answers a tap with a light circle growing from the touch point; its listener hears
 * of the tap once the ripple has finished (the buttons of the MegoUser dialogs).
 */
public class MegoUserRippleView extends RelativeLayout {

	private static final int RIPPLE_DURATION = 300;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float touchX = -1, touchY = -1, radius;
	private boolean running;
	private OnRippleCompleteListener onCompletionListener;

	public MegoUserRippleView(Context context) {
		super(context);
		init();
	}

	public MegoUserRippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MegoUserRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		setClickable(true);
		paint.setColor(Color.WHITE);
		paint.setAlpha(90);
	}

	public interface OnRippleCompleteListener {
		void onComplete(MegoUserRippleView rippleView);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		this.onCompletionListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = event.getX();
			touchY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			startRipple();
		}
		return super.onInterceptTouchEvent(event);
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
		startRipple();
		return handled;
	}

	private void startRipple() {
		if (running) {
			return;
		}
		running = true;
		if (touchX < 0) {
			touchX = getWidth() / 2f;
			touchY = getHeight() / 2f;
		}
		ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(getWidth(), getHeight()));
		animator.setDuration(RIPPLE_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				radius = (Float) animation.getAnimatedValue();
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
				if (onCompletionListener != null) {
					onCompletionListener.onComplete(MegoUserRippleView.this);
				}
			}
		});
		animator.start();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (running && radius > 0) {
			canvas.drawCircle(touchX, touchY, radius, paint);
		}
	}
}
