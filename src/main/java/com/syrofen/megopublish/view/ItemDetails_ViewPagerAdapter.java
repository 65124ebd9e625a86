package com.syrofen.megopublish.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a product's media, one fragment each. MyAdapterSegmentMaxim and MyAdapterUrl are this
 * adapter for the segment pagers.
 */
public class ItemDetails_ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public ItemDetails_ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
