/*
 * Makes the pager as tall as its current page: after a normal measure pass it measures the current
 * fragment's view, adds the first child's height and 50dp, and measures again with that total as
 * an upper bound.
 */
package com.syrofen.megopublish.customfield;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

class WrapContentViewPager extends ViewPager {

	public WrapContentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// True only when the parent gives an upper bound; only then is the width from the first
		// pass fixed as EXACTLY for the second pass.
		boolean wrapHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;

		// Child fragment height
		Fragment fragment = (Fragment) getAdapter().instantiateItem(this,
				getCurrentItem());
		View view = fragment.getView();
		int childHeight = 0;
		int childWidth = 0;
		int childHeightNow = measureFragment(view);

		// 50dp of extra height
		final int heightOfBottomBar = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50,
				getResources().getDisplayMetrics());

		// first child height + fragment height + extra height
		childHeight = getChildAt(0).getMeasuredHeight() + childHeightNow
				+ heightOfBottomBar;
		childWidth = getMeasuredWidth();
		if (wrapHeight) {
			widthMeasureSpec = MeasureSpec
					.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
		}

		// Example: first child 300 px, fragment 500 px, and 50dp at density 2.0 = 100 px give a
		// 900 px AT_MOST cap.
		final int calculateMeasureSpec = MeasureSpec.makeMeasureSpec(
				childHeight, MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, calculateMeasureSpec);

	}

	private int measureFragment(View view) {
		if (view == null)
			return 0;

		// A spec of 0 has UNSPECIFIED mode, so the view reports its natural height with no limit.
		view.measure(0, 0);// Measuring Manually
		return view.getMeasuredHeight();
	}
}
