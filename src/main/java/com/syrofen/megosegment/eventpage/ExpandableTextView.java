/*
 * Finds its two children once inflation ends and starts collapsed at three lines. Each click on
 * the toggle flips mCollapsed, switches the line limit and label, and tells any listener. setText
 * resets to collapsed, so new text never opens expanded.
 */
package com.syrofen.megosegment.eventpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

/**
 * An event description that shows its first lines only; its child expand_collapse toggles the
 * child expandable_text between those lines and the whole text, and tells the listener.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

	private static final int COLLAPSED_LINES = 3;

	private TextView mTv;
	private TextView mButton;
	private boolean mCollapsed = true;
	private OnExpandStateChangeListener mListener;

	public ExpandableTextView(Context context) {
		super(context);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children are looked up only here, so the view needs an inflated layout holding both
		// ids before setText or a click is used.
		mTv = (TextView) findViewById(R.id.expandable_text);
		mButton = (TextView) findViewById(R.id.expand_collapse);
		mTv.setMaxLines(COLLAPSED_LINES);
		mButton.setText("more");
		mButton.setOnClickListener(this);
	}

	public void setText(CharSequence text) {
		mCollapsed = true;
		mTv.setMaxLines(COLLAPSED_LINES);
		mButton.setText("more");
		mTv.setText(text);
	}

	public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View view) {
		mCollapsed = !mCollapsed;
		// Integer.MAX_VALUE removes the line limit so the whole text shows.
		mTv.setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
		mButton.setText(mCollapsed ? "more" : "less");
		if (mListener != null) {
			// The listener gets the new state: true once expanded, false once collapsed.
			mListener.onExpandStateChanged(mTv, !mCollapsed);
		}
	}

	public interface OnExpandStateChangeListener {
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}
}
