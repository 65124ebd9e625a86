/*
 * A vertical layout holding a text view capped at three lines and a hidden toggle below it.
 * setText always starts collapsed and, once laid out, shows the toggle only if the text needs more
 * lines. Each toggle click switches between all lines and three, relabels the toggle and tells the
 * listener.
 */
package com.syrofen.megohelper.userFAQ;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A comment text that shows its first lines only, with a "more" toggle below it when the text is
 * longer; the toggle expands and collapses it and tells the listener.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

	private static final int COLLAPSED_LINES = 3;

	private final TextView textView;
	private final TextView toggle;
	/**
	 * Reset to false by every setText call, so new text never opens expanded.
	 */
	private boolean expanded;
	private OnExpandStateChangeListener listener;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		textView = new TextView(context);
		textView.setMaxLines(COLLAPSED_LINES);
		toggle = new TextView(context);
		toggle.setText("more");
		toggle.setVisibility(GONE);
		toggle.setOnClickListener(this);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shows the text collapsed; the toggle appears once the laid-out text needs more lines.
	 */
	public void setText(String text) {
		expanded = false;
		textView.setMaxLines(COLLAPSED_LINES);
		textView.setText(text);
		toggle.setText("more");
		toggle.setVisibility(GONE);
		// Posted because getLineCount reflects the new text only after layout. Text of three lines
		// or fewer leaves the toggle hidden, so it cannot be expanded.
		textView.post(new Runnable() {
			@Override
			public void run() {
				if (textView.getLineCount() > COLLAPSED_LINES) {
					toggle.setVisibility(VISIBLE);
				}
			}
		});
	}

	public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		expanded = !expanded;
		// Integer.MAX_VALUE removes the line cap while expanded.
		textView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
		toggle.setText(expanded ? "less" : "more");
		// The listener is optional; with none set, the toggle still expands and collapses.
		if (listener != null) {
			listener.onExpandStateChanged(textView, expanded);
		}
	}

	public interface OnExpandStateChangeListener {
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}
}
