/*
 * Serves a fixed list of fragments to a ViewPager; the page count and page order come straight
 * from that list.
 */
package com.syrofen.megosegment.homepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SegmentHomePagerAdaptor extends FragmentPagerAdapter {
    final List<Fragment> fragment;

    public SegmentHomePagerAdaptor(FragmentManager fm, List<Fragment> fragment) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The superclass removal runs first, then the removed view's tree is released.
        super.destroyItem(container, position, object);
        unbindDrawables((View) object);
    }

    /**
     * Walks the view tree depth-first and detaches each background drawable's callback. Children
     * are visited before removeAllViews because the loop reads them from the group by index.
     */
    protected void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
