/*
 * Pages through a fixed, caller-supplied list of fragments, one page per list entry in list order.
 * When a page is destroyed, it also walks that page's view tree, detaching background drawable
 * callbacks and emptying every view group.
 */
package com.syrofen.megobase.homepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomePagerAdaptor extends FragmentPagerAdapter
{
    final List<Fragment> fragment ;


    public HomePagerAdaptor(FragmentManager fragmentManager ,List<Fragment> fragment)
    {
        super(fragmentManager);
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
        super.destroyItem(container, position, object);
        unbindDrawables(((View) object));
    }

    /**
     * Depth-first: children are visited before the group's own removeAllViews, so each nested view
     * loses its background callback before it is detached.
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
