/*
 * Extends FrameLayout with a spot count read once, at construction, from the DialogSpotCount
 * attribute of the Dialog styleable, falling back to 5 when none is given. The shorter
 * constructors chain to the three-argument one with null attributes and a zero style, so only
 * inflation attributes or a style can set another count; getSpotsCount returns the stored value.
 */
package com.syrofen.megowallet.slave.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syrofen.megowallet.R;

public class ProgressLayout extends FrameLayout {

    private static final int DEFAULT_COUNT = 5;

    private int spotsCount;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    /**
     * FrameLayout's four-argument constructor exists only from API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.Dialog,
          defStyleAttr, defStyleRes);
        spotsCount = typedArray.getInt(R.styleable.Dialog_DialogSpotCount, DEFAULT_COUNT);
                // Released right after the one read, as a TypedArray must be returned once done.
                typedArray.recycle();
    }

    public int getSpotsCount() {
        return spotsCount;
    }
}
