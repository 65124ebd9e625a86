/*
 * Adds no behaviour of its own. Its three constructors mirror the standard View constructors and
 * forward to CircularImageView, so the view can be built in code or inflated from XML, with or
 * without a default style.
 */
package com.special.ResideMenu.utlitu;

import android.content.Context;
import android.util.AttributeSet;

import com.syrofen.megohelper.userFAQ.CircularImageView;

/**
 * The help desk's CircularImageView, under the name the reside menu's user item uses for its profile picture.
 */
public class RoundedImageViewResideMenu extends CircularImageView {

    public RoundedImageViewResideMenu(Context context) {
        super(context);
    }

    public RoundedImageViewResideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageViewResideMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
