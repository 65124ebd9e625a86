/*
 * ExpandableListView whose measuring ignores the parent's specs. Width is forced to exactly the
 * display width, and height may grow up to the display height.
 */
package com.syrofen.merchandising;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument View constructor exists only from API 21, hence the lint suppression;
     * calling it on an older device fails at runtime.
     */
    @SuppressLint("NewApi")
	public CustomExpandableListView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
    	// On a 1080 by 1920 display, width is fixed at 1080 even inside a narrower parent, and
    	// height is capped at 1920.
    	int width = getWidthSize();
        int height = getHeightSize();
    	
        // Measure against the full screen size, ignoring the parent's specs
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }
    
    /**
     * Read fresh on every measure pass, so a rotation that swaps the display metrics takes effect
     * on the next layout.
     */
    private int getWidthSize() {
        return getResources().getDisplayMetrics().widthPixels;
    }
    private int getHeightSize() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
