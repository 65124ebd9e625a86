/*
 * A ViewSwitcher subclass that only forwards its context to the ViewSwitcher constructor.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;
import android.widget.ViewSwitcher;

public class CustomViewPager extends ViewSwitcher {
    public CustomViewPager(Context context) {
        super(context);
    }
}
