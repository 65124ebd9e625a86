package com.syrofen.megopublish.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The rows list of app_frag_pack_advance, first in the scroll that holds the sections after it:
 * no taller than that scroll (the screen until it is laid out), so that the list still scrolls
 * and pages in its own rows, and the scroll goes on to the sections once the list is at its end.
 */
public class RowsView extends RecyclerView {

    public RowsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int most = ((View) getParent().getParent()).getHeight();
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED)
            heightSpec = MeasureSpec.makeMeasureSpec(most > 0 ? most : getResources().getDisplayMetrics().heightPixels, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
