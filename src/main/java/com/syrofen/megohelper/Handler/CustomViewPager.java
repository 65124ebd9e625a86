/*
 * A ViewSwitcher, which holds at most two child views, adding only a Context constructor.
 */
package com.syrofen.megohelper.Handler;

import android.content.Context;
import android.widget.ViewSwitcher;

public class CustomViewPager extends ViewSwitcher {
    public CustomViewPager(Context context) {
         super(context);
     }
}
