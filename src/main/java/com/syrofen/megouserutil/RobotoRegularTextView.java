/*
 * TextView that sets its typeface from the asset ROBOTO-REGULAR_2.TTF in each of its three
 * constructors, so it shows that font whether it is created in code or inflated from XML. Every
 * new instance loads the font again through Typeface.createFromAsset, and the asset name must
 * match the packaged file exactly.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotoRegularTextView extends TextView {
    public RobotoRegularTextView(Context context) {
        super(context);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "ROBOTO-REGULAR_2.TTF");
        this.setTypeface(myTypeface);
    }

    public RobotoRegularTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "ROBOTO-REGULAR_2.TTF");
        this.setTypeface(myTypeface);
    }

    public RobotoRegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "ROBOTO-REGULAR_2.TTF");
        this.setTypeface(myTypeface);
    }
}
