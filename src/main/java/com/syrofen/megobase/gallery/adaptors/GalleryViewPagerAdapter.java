/*
 * Serves a view pager from two parallel lists given by the caller: the page at an index is
 * fragmentList's element, and its tab label is titleList's element at the same index. The lists
 * are held by reference, not copied. They must have the same length, because getPageTitle indexes
 * titleList with positions counted from fragmentList.
 */
package com.syrofen.megobase.gallery.adaptors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per gallery account; the tab of each page shows the title at the same index.
 */
public class GalleryViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;
    private final List<String> titleList;

    public GalleryViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
